/*
 * Parses the Graph API name lookup for the friend slot, builds a centered label in scene.font,
 * shortens it and attaches it to scene.friendSlot.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

class FriendNameCallback2 extends AsyncHttpResponseHandler{

	final WonChallengeScene scene;
	
	FriendNameCallback2(WonChallengeScene scene)
	{
		this.scene = scene;
	}
	
	@Override
	public void onSuccess(String response) {

        a.c("FriendSlot requestNameFromUID: ", response);
        try {
            JSONObject playerInfo = new JSONObject(response);
            b_2 uName = new b_2(0, 0,
                    scene.font,
                    playerInfo.getString("name"),
                    new org.andengine.c.g.c(m_2.CENTER),
                            DragonPopActivity.getInstance().J());
            // Each pass drops the last two characters until uName.g() falls below 125, so a
            // 12-character name is cut to 10, then 8, and so on.
            while (uName.g() >= 125)
            {
                uName.a(uName.t().subSequence(0, uName.t().length() - 2));
            }
            scene.friendSlot.c(uName);
            // x becomes 98 minus half of uName.g(); for example, 48 when g() is 100.
            uName.b(98-uName.g()/2, 110);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		
	}
}
