/*
 * Turns the downloaded profile picture bytes into a Bitmap, wraps it in a BitmapTextureSource and
 * adds a sprite for it to the scene at (65, 240), the spot load uses for the offline picture. The
 * base handler only passes on content types that were given to the constructor.
 */
package com.raldavo.dragonpop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.raldavo.game.BitmapTextureSource;

class ProfilePictureResponseHandler extends BinaryHttpResponseHandler {

	final FacebookProfileScene scene;

	ProfilePictureResponseHandler(FacebookProfileScene scene,
			String[] allowedContentTypes) {
		super(allowedContentTypes);
		this.scene = scene;
	}

	@Override
	public void onSuccess(byte[] response) {
		// BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
		Bitmap bMap = BitmapFactory.decodeByteArray(response, 0,
				response.length);
		BitmapTextureSource bitmapTextureSource = new BitmapTextureSource(
				bMap);
		org.andengine.opengl.d.a.a.a_2 bitmapTexture = new org.andengine.opengl.d.a.a.a_2(
				DragonPopActivity.getInstance().K(), 50, 50);
		bitmapTexture.a(bitmapTextureSource, 0, 0);
		bitmapTexture.h();
		org.andengine.opengl.d.d.d region = org.andengine.opengl.d.d.e.a(bitmapTexture,
				bitmapTextureSource, 0, 0);
		org.andengine.c.f.i picture = new org.andengine.c.f.i(65.0f,
				240.0f, region,
				DragonPopActivity.getInstance().J());
		this.scene.c(picture);
	}

}
