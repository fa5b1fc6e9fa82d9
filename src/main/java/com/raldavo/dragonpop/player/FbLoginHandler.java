/*
 * Processes the server's reply to a Facebook login. A fb_login reply copies the player id, secret
 * and user name into the callback's player. Only an id of at least 1 makes that player the shared
 * instance and then starts pending requests, the timer list, and the tournament and player info
 * loads. Parse errors are only printed.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.raldavo.dragonpop.RequestManager;
import com.raldavo.dragonpop.RequestTimers;

import org.json.JSONException;
import org.json.JSONObject;

class FbLoginHandler extends AsyncHttpResponseHandler {
	final FacebookUserCallback owner;
	FbLoginHandler(FacebookUserCallback cb) {
		owner = cb;
	}
	@Override
	public void onSuccess(String content) {
		// the response carries the player's secret, so its body is not logged
		org.andengine.f.g.a.c("OnlinePlayer logIn: " , "response received" );
		try {
			JSONObject json = new JSONObject(content);
			if (json.getString("m_type").compareTo("fb_login") == 0) {
				owner.player.playerId = json.getInt("player_id");
				owner.player.secret = json.getString("secret");
				owner.player.userName = json.getString("uid");
				// Ids below 1 leave the fields written but skip every follow-up step.
				if(owner.player.playerId >= 1) {
					OnlinePlayer.setInstance(owner.player);
					RequestManager.getInstance().requestPendingRequests();
					RequestTimers.getInstance().requestTimerList();
					owner.player.loadTournamentInfo();
					owner.player.loadPlayerInfo();
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
