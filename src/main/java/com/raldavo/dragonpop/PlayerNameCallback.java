/*
 * Parses the Graph API name lookup for the player slot, builds a centered label in scene.font,
 * shortens it and attaches it to scene.playerSlot.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

class PlayerNameCallback extends AsyncHttpResponseHandler{

    final WonChallengeScene scene;
    
    PlayerNameCallback(WonChallengeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onSuccess(String response) {

        a.c("PlayerSlot requestNameFromUID: ", response);
        try {
            JSONObject playerInfo = new JSONObject(response);
            b_2 uName = new b_2(0, 0,
                    scene.font,
                    playerInfo.getString("name"),
                    new org.andengine.c.g.c(m_2.CENTER),
                            DragonPopActivity.getInstance().J());
            // Each pass drops the last two characters until uName.g() falls below 125; a
            // 12-character name becomes 10, then 8, and so on.
            while (uName.g() >= 125)
            {
                uName.a(uName.t().subSequence(0, uName.t().length() - 2));
            }
            scene.playerSlot.c(uName);
            // x becomes 96 minus half of uName.g(); load's own path for a stored player name uses
            // 106 instead.
            uName.b(96-uName.g()/2, 110);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
