/*
 * Takes the Graph API name response requested by FacebookProfileScene, parses it as JSON and adds
 * a name label to the scene. The label has the same position, scene font and 285 limit as the
 * offline branch of load. Malformed JSON or a missing name key is only printed, and no label is
 * added.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileNameResponseHandler extends AsyncHttpResponseHandler {

	final FacebookProfileScene scene;

	ProfileNameResponseHandler(FacebookProfileScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void onSuccess(String response) {
		a.c("FriendSlot requestNameFromUID: ",
				response);
		try {
			JSONObject jsonObject = new JSONObject(
					response);
			// scene.font is set in load before the request is sent, so it is ready when this runs.
			b_2 userName = new b_2(
					135.0f, 254.0f,
					scene.font,
					jsonObject.getString("name"), new org.andengine.c.g.c(m_2.CENTER),
					DragonPopActivity.getInstance().J());
			// Shorten the name until it fits
			while (userName.g() >= 285) {
				userName.a(userName.t().subSequence(0,
						userName.t().length() - 2));
			}
			scene.c(userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
