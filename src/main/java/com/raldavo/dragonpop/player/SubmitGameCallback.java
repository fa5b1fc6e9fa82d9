/*
 * Receives the server reply to a submitted game result. A JSON object whose m_type is
 * "submit_game" replaces the player's coins, game counts, average and bests through
 * applyPlayerInfo, and any other reply changes nothing.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitGameCallback extends AsyncHttpResponseHandler {
	final GameSession session;
	
	SubmitGameCallback(GameSession session){
		this.session = session;
	}
	
	@Override
    public void onSuccess(String response){
		a.c("OnlinePlayer submitGameResult: ", response);
		JSONObject resObj;
		try {
			resObj = new JSONObject(response);
			if (resObj.getString("m_type").compareTo("submit_game") == 0)
				session.player.applyPlayerInfo(resObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
