// Stand-in for the obfuscated game engine's texture-atlas source (org.andengine.opengl.d.a.c.b).
package org.andengine.opengl.d.a.c;

public interface b {
	b b();
}
