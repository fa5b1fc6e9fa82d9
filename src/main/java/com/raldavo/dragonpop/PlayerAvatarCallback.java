/*
 * Turns the downloaded player profile picture into a sprite on the won-challenge scene. The
 * response bytes are decoded into a Bitmap and wrapped in a BitmapTextureSource. That source is
 * placed at 0,0 in a 50 by 50 a_2 made with the activity's K(), and e.a derives the texture for a
 * sprite attached through scene.playerSlot.c.
 */
package com.raldavo.dragonpop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.raldavo.game.BitmapTextureSource;

class PlayerAvatarCallback extends BinaryHttpResponseHandler {

	final WonChallengeScene scene;
	
	PlayerAvatarCallback(WonChallengeScene scene, String[] permittedTypes_)
	{
		super(permittedTypes_);
		this.scene = scene;
	}
    
    @Override
    public void onSuccess(byte[] fileDatas_)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(fileDatas_, 0, fileDatas_.length);
        BitmapTextureSource textureSource = new BitmapTextureSource(bitmap);
        org.andengine.opengl.d.a.a.a_2 bitmapTextureAtlas = new org.andengine.opengl.d.a.a.a_2(DragonPopActivity.getInstance().K(), 50, 50);
        bitmapTextureAtlas.a(textureSource, 0, 0);
        bitmapTextureAtlas.h();
        org.andengine.opengl.d.d.d texture = org.andengine.opengl.d.d.e.a(bitmapTextureAtlas, textureSource, 0, 0);
        // Uses x 80 where FriendAvatarCallback uses 72, matching the positions load uses for
        // locally stored avatars.
        org.andengine.c.f.i avatarSprite = new org.andengine.c.f.i(80, 50, texture, DragonPopActivity.getInstance().J());
        scene.playerSlot.c(avatarSprite);
    }
}
