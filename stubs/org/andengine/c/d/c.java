// Stand-in for the obfuscated game engine's scene touch listener (org.andengine.c.d.c).
package org.andengine.c.d;

public interface c {
	boolean a(f scene, org.andengine.input.a.a_2 event);
}
