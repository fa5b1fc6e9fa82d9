// Stand-in for the obfuscated game engine's texture-region interface (org.andengine.opengl.d.d.b).
package org.andengine.opengl.d.d;

public interface b {
	float getWidth();

	float getHeight();
}
