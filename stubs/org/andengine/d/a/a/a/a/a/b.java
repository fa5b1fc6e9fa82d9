// Stand-in for the obfuscated game engine's texture pack (org.andengine.d.a.a.a.a.a.b): its
// texture and region library; c() loads, d() unloads.
package org.andengine.d.a.a.a.a.a;

public class b {
	private final org.andengine.opengl.d.b_2 texture;
	private final j library;

	public b(org.andengine.opengl.d.b_2 texture, j library) {
		this.texture = texture;
		this.library = library;
	}

	public void c() {
		texture.h();
	}

	public void d() {
		texture.i();
	}

	public j b() {
		return library;
	}
}
