// Stand-in for the obfuscated game engine's font factory (org.andengine.opengl.b.f).
package org.andengine.opengl.b;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.d.TextureManager;

public class f {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static e a(FontManager fonts, TextureManager textures, int texWidth, int texHeight, Typeface typeface, float size, int color) {
		return new e(typeface, size, color);
	}

	public static e a(FontManager fonts, org.andengine.opengl.d.a.a.a_2 texture, AssetManager assets, String asset, float size, boolean antialias, int color) {
		// No asset is read here, unlike AndEngine, which loads this font file.
		return new e(basePath + asset, size, color);
	}
}
