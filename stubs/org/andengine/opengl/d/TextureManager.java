// Stand-in for the obfuscated game engine's texture manager (returned by org.andengine.e.a.c.K()):
// nothing is uploaded, so it holds nothing.
package org.andengine.opengl.d;

public class TextureManager {
}
