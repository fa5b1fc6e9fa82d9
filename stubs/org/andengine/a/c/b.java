// Stand-in for the obfuscated game engine's sound factory (org.andengine.a.c.b): opens the asset
// (IOException if missing) and makes a silent sound on the manager.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(d manager, Context context, String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		a_2 sound = new a_2(basePath + file);
		manager.add(sound);
		return sound;
	}
}
