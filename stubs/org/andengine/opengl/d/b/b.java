// Stand-in for the obfuscated game engine's bitmap texture (org.andengine.opengl.d.b.b): reads
// the image's width and height from the opener's stream.
package org.andengine.opengl.d.b;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.d.TextureManager;

public class b implements org.andengine.opengl.d.b_2 {
	private final int width, height;

	public b(TextureManager manager, org.andengine.f.a.f.a.c opener) throws IOException {
		this(manager, opener, null);
	}

	public b(TextureManager manager, org.andengine.f.a.f.a.c opener, org.andengine.opengl.d.g options) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream in = opener.a();
		try {
			BitmapFactory.decodeStream(in, null, o);
		} finally {
			in.close();
		}
		if (o.outWidth <= 0) throw new IOException("not an image");
		width = o.outWidth;
		height = o.outHeight;
	}

	/**
	 * Loading does nothing here, unlike AndEngine, where it hands the texture to its manager for
	 * upload.
	 */
	public void h() {
	}

	public void i() {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
