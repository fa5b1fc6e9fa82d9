// Stand-in for the obfuscated game engine's touch area (org.andengine.c.d.d).
package org.andengine.c.d;

public interface d {
	boolean a(float sceneX, float sceneY);

	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
