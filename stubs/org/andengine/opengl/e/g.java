// Stand-in for the obfuscated game engine's vertex-buffer manager (org.andengine.opengl.e.g):
// nothing is drawn, so it holds nothing.
package org.andengine.opengl.e;

public class g {
}
