/*
 * Receives the server reply to GameSession.startGame. A JSON object whose m_type is "start_game"
 * updates the player's energy and coins through applyEnergyInfo. Other types are ignored, and
 * unparsable replies only print a stack trace.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

class StartGameCallback extends AsyncHttpResponseHandler {
	final GameSession session;
	
	StartGameCallback(GameSession session){
		this.session = session;
	}
	
	@Override
    public void onSuccess(String response){
		a.c("OnlinePlayer requestEnergyForStartOneGame: ", response);
		JSONObject resObj;
		try {
			resObj = new JSONObject(response);
			if (resObj.getString("m_type").compareTo("start_game") == 0)
				session.player.applyEnergyInfo(resObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
