/*
 * Handles the server's reply to a slot unlock request. It hides the progress indicator, parses the
 * JSON and passes an unlock_slot reply on to the owning player's applyUnlockSlot. Any other reply
 * type, or a parse failure, clears the static unlockListener and shows a localized cannot-connect
 * error dialog.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockSlotHandler extends AsyncHttpResponseHandler {
	final OnlinePlayer owner;
	UnlockSlotHandler(OnlinePlayer player) {
		owner = player;
	}
	@Override
	public void onSuccess(String content) {
		org.andengine.f.g.a.c("OnlinePlayer requestPlayerInfo: " , content );
		FacebookGameActivity.getInstance().hideProgress();
		try {
			JSONObject json = new JSONObject(content);
			if (json.getString("m_type").compareTo("unlock_slot") == 0) {
				owner.applyUnlockSlot(json);
			} else {
				// Nulling the listener here means nothing is left registered for this unlock once
				// the error appears.
				OnlinePlayer.unlockListener = null;
				FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), LocalizedText.getInstance().getText("CANNOT_CONNECT_SERVER"), LocalizedText.getInstance().getText("OKK"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			OnlinePlayer.unlockListener = null;
			FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), LocalizedText.getInstance().getText("CANNOT_CONNECT_SERVER"), LocalizedText.getInstance().getText("OKK"));
		}
	}
}
