// Stand-in for the obfuscated game engine's font manager (returned by org.andengine.e.a.c.L()).
package org.andengine.opengl.b;

public class FontManager {
}
