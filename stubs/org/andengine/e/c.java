// Stand-in for the obfuscated game engine's create-scene callback (org.andengine.e.c).
package org.andengine.e;

public interface c {
	void a(org.andengine.c.d.f scene);
}
