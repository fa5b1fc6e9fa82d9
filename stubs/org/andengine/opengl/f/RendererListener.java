// Stand-in for the obfuscated game engine's renderer listener (second argument of
// org.andengine.opengl.f.i.a), implemented by the base activity.
package org.andengine.opengl.f;

public interface RendererListener {
}
