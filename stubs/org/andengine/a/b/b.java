// Stand-in for the obfuscated game engine's music factory (org.andengine.a.b.b): opens the asset
// (IOException if missing) and makes a silent track.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(MusicManager manager, Context context, String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		return new a_2(basePath + file);
	}
}
