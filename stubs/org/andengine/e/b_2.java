// Stand-in for the obfuscated game engine's create-resources callback (org.andengine.e.b_2).
package org.andengine.e;

public interface b_2 {
	void a();
}
