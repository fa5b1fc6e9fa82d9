/*
 * Handles the server's reply to a request to join a new weekly tournament. It logs the body, hides
 * the progress indicator, parses the JSON and checks whether its m_type is
 * attend_new_weekly_tournament. A reply of any other type, or a body that fails to parse, shows a
 * localized cannot-connect error dialog.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

class AttendTournamentHandler extends AsyncHttpResponseHandler {
	final OnlinePlayer owner;
	AttendTournamentHandler(OnlinePlayer player) {
		owner = player;
	}
	@Override
	public void onSuccess(String content) {
		org.andengine.f.g.a.c("OnlinePlayer requestAttendNewWeeklyTournament: " , content );
		// The progress indicator is hidden before parsing, so it goes away whichever branch
		// follows.
		FacebookGameActivity.getInstance().hideProgress();
		try {
			JSONObject json = new JSONObject(content);
			if (json.getString("m_type").compareTo("attend_new_weekly_tournament") == 0) {
			} else {
				FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), LocalizedText.getInstance().getText("CANNOT_CONNECT_SERVER"), LocalizedText.getInstance().getText("OKK"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Nulls the static unlockListener shared through OnlinePlayer before the error dialog
			// is shown.
			OnlinePlayer.unlockListener = null;
			FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), LocalizedText.getInstance().getText("CANNOT_CONNECT_SERVER"), LocalizedText.getInstance().getText("OKK"));
		}
	}
}
