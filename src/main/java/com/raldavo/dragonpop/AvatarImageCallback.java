/*
 * Turns downloaded avatar bytes into a sprite for a leaderboard entry. onSuccess decodes the
 * response body into a Bitmap and wraps it as a BitmapTextureSource. It places that at 0,0 in a 50
 * by 50 texture, builds a region and a sprite from it, scales the sprite and hands it to the
 * owner's scoreHolder.
 */
package com.raldavo.dragonpop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.raldavo.game.BitmapTextureSource;

class AvatarImageCallback extends BinaryHttpResponseHandler {
    final LeaderboardEntry owner;

    AvatarImageCallback(LeaderboardEntry entry, String allowedContentTypes[]) {
        // The loopj handler passes responses whose content type is not in this list to onFailure,
        // so onSuccess only sees allowed types.
        super(allowedContentTypes);
        owner = entry;
    }

    @Override
    public void onSuccess(byte[] binaryData) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
        BitmapTextureSource bitmapTexture = new BitmapTextureSource(bitmap);
        org.andengine.opengl.d.a.a.a_2 texture = new org.andengine.opengl.d.a.a.a_2(DragonPopActivity.getInstance().K(), 50, 50);
        texture.a(bitmapTexture, 0, 0);
        texture.h();
        org.andengine.opengl.d.d.d region = org.andengine.opengl.d.d.e.a(texture, bitmapTexture, 0, 0);
        org.andengine.c.f.i sprite = new org.andengine.c.f.i(0, 0, region, DragonPopActivity.getInstance().J());
        // fixed scale for the avatar sprite
        sprite.j(1.34568f);
        owner.scoreHolder.c(sprite);
    }
}
