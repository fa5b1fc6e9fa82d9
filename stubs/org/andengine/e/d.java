// Stand-in for the obfuscated game engine's populate-scene callback (org.andengine.e.d).
package org.andengine.e;

public interface d {
	void a();
}
