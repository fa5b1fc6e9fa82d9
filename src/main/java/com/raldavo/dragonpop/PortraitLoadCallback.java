/*
 * Handles a successful binary download of a portrait. It decodes the bytes into a Bitmap, wraps it
 * in a BitmapTextureSource and places it at the origin of a 50 by 50 textureAtlas. It then derives
 * the portrait from that atlas and attaches a sprite built from it to the owning RequestSlot's
 * content.
 */
package com.raldavo.dragonpop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.raldavo.game.BitmapTextureSource;
import org.andengine.c.f.i;
import org.andengine.opengl.d.a.a.a_2;
import org.andengine.opengl.d.d.d;
import org.andengine.opengl.d.d.e;

class PortraitLoadCallback extends BinaryHttpResponseHandler
{
	final RequestSlot owner;
	
	PortraitLoadCallback(RequestSlot _owner, String[] allowedContentTypes)
	{
		// The library passes only responses whose content type matches allowedContentTypes on to
		// onSuccess.
		super(allowedContentTypes);
		owner = _owner;
	}
	
	@Override
	public void onSuccess(byte[] binaryData)
	{
		Bitmap image = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
		BitmapTextureSource btexsrc = new BitmapTextureSource(image);
		a_2 textureAtlas = new a_2(DragonPopActivity.getInstance().K(), 50, 50);
		textureAtlas.a(btexsrc, 0, 0);
		textureAtlas.h();
		d portrait = e.a(textureAtlas, btexsrc, 0, 0);
		i sprite = new i(0, 0, portrait, DragonPopActivity.getInstance().J());
		owner.content.c(sprite);
	}
}
