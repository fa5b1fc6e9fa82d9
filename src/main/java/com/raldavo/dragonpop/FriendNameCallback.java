/*
 * Receives the HTTP response for a friend's data. It logs the response, parses it as JSON and
 * builds the entry's nameLabel from the name field with the activity's title font. It then adds
 * the label to the owner's contentLayer and positions it.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

class FriendNameCallback extends AsyncHttpResponseHandler {
    final LeaderboardEntry owner;

    FriendNameCallback(LeaderboardEntry entry) {
        super();
        owner = entry;
    }

    @Override
    public void onSuccess(String response) {
        a.c("FriendSlot requestNameFromUID: ", response);
        try {
            JSONObject json_data = new JSONObject(response);
            owner.nameLabel = new b_2(0, 0, ((DragonPopActivity) (DragonPopActivity.getInstance())).getTitleFont(), json_data.getString("name"), new org.andengine.c.g.c(m_2.CENTER), DragonPopActivity.getInstance().J());
            // Cuts the text by two characters per pass for as long as g() stays at or above 140.
            while (owner.nameLabel.g() >= 140.0f) {
                owner.nameLabel.a(owner.nameLabel.t().subSequence(0, owner.nameLabel.t().length() - 2));
            }
            owner.contentLayer.c(owner.nameLabel);
            // The x value is 192 minus half of g(); for example, g() of 100 gives x 142, and y is
            // always 15.
            owner.nameLabel.b(192 - owner.nameLabel.g() / 2.0f, 15.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
