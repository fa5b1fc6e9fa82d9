// Stand-in for the obfuscated game engine's texture interface (org.andengine.opengl.d.b_2): h()
// loads, i() unloads.
package org.andengine.opengl.d;

public interface b_2 {
	void h();

	void i();

	int getWidth();

	int getHeight();
}
