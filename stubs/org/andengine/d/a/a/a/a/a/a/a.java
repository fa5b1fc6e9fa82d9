// Stand-in for the obfuscated game engine's texture-pack parse exception
// (org.andengine.d.a.a.a.a.a.a.a): a missing or unreadable pack.
package org.andengine.d.a.a.a.a.a.a;

public class a extends RuntimeException {
	public a(Throwable cause) {
		super(cause);
	}
}
