// Stand-in for the obfuscated game engine's debug log (org.andengine.f.g.a), to android.util.Log.
package org.andengine.f.g;

import android.util.Log;

public class a {
	public static void c(String tag, String message) {
		Log.d(tag, message);
	}

	public static void d(String message) {
		Log.d("AndEngine", message);
	}

	public static void b(Throwable t) {
		Log.e("AndEngine", String.valueOf(t), t);
	}
}
