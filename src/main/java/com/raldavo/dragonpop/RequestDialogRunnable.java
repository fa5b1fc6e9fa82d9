/*
 * Opens the Facebook requests dialog that sends a request back to a gift's sender. It must run on
 * the UI thread, which is why AcceptAndSendListener posts it with runOnUiThread. It uses the
 * activity singleton and the active Facebook session.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class RequestDialogRunnable implements Runnable {
	final AcceptAndSendListener gift;
	
	RequestDialogRunnable(AcceptAndSendListener gift) {
		this.gift = gift;
	}
	
	@Override
	public void run() {
		Bundle params = new Bundle();
		params.putString("title", Config.appName);
		params.putString("data", "give_heart_non_reply");
		// The recipient is reached through listener, then slot, then senderId, so only the
		// original sender of the accepted gift is targeted.
		params.putString("to", gift.gift.senderId);
		params.putString("message", LocalizedText.getInstance().getText("FEFY"));
		
		// The "data" value is a fixed tag sent with the request, and the message text comes from
		// the FEFY localization key.
		params.putString("frictionless", "1");
		
		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(
		    FacebookGameActivity.getInstance(),
		    Session.getActiveSession(),
		    params))
		        .setOnCompleteListener(new RequestDialogCompleteListener(this))
		        .build();
		
		requestsDialog.show();
	}

}
