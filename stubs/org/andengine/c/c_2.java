// Stand-in for the obfuscated game engine's entity interface (org.andengine.c.c_2).
package org.andengine.c;

public interface c_2 {
	void ag();
}
