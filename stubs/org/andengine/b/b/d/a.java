// Stand-in for the obfuscated game engine's timer callback (org.andengine.b.b.d.a).
package org.andengine.b.b.d;

public interface a {
	void a(b timer);
}
