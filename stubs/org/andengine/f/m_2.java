// Stand-in for the obfuscated game engine's horizontal alignment (org.andengine.f.m_2).
package org.andengine.f;

public enum m_2 {
	CENTER
}
