// Stand-in for the obfuscated game engine's bitmap atlas source (org.andengine.opengl.d.a.a.a.d).
package org.andengine.opengl.d.a.a.a;

import android.graphics.Bitmap;

public interface d extends org.andengine.opengl.d.a.c.b {
	Bitmap a(Bitmap.Config config);

	d a();
}
