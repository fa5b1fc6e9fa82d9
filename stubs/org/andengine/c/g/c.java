// Stand-in for the obfuscated game engine's text options (org.andengine.c.g.c).
package org.andengine.c.g;

public class c {
	private final org.andengine.f.m_2 align;

	public c(org.andengine.f.m_2 align) {
		this.align = align;
	}
}
