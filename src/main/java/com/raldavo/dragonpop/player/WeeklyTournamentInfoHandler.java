/*
 * Records weekly tournament data from a weekly_tournament_info reply into the owning player: the
 * tournament id, the counter to the end, and when the reply arrived.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class WeeklyTournamentInfoHandler extends AsyncHttpResponseHandler {
	final OnlinePlayer owner;
	WeeklyTournamentInfoHandler(OnlinePlayer player) {
		owner = player;
	}
	@Override
	public void onSuccess(String content) {
		org.andengine.f.g.a.c("LeaderBoard requestWeeklyTournamentInfo: " , content );
		
		try {
			JSONObject json = new JSONObject(content);
			if (json.getString("m_type").compareTo("weekly_tournament_info") == 0) {
				owner.tournamentId = json.getInt("tournament_id");
				owner.tournamentTimeLeft = json.getDouble("counter_to_end");
				// Stored in whole seconds since the epoch; integer division drops milliseconds, so
				// 1500 ms gives 1.
				owner.lastWeekTimeStamp = ((new Date()).getTime())/1000;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
