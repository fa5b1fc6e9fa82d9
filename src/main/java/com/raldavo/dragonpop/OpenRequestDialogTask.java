/*
 * A Runnable that AcceptRequestListener posts to the UI thread. It opens a Facebook requests
 * dialog on the active session, addressed to the sender of the accepted request, with the app name
 * as title, the localized FEFY message, a data tag and the frictionless flag. Completion goes to
 * RequestDialogCompleteListener2.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class OpenRequestDialogTask implements Runnable {
	
	final AcceptRequestListener acceptListener;
	
	OpenRequestDialogTask(AcceptRequestListener listener) {
		acceptListener = listener;
	}

	@Override
	public void run() {
		Bundle params = new Bundle();
		params.putString("title", Config.appName);
		params.putString("data", "give_heart_non_reply");
		params.putString("to", acceptListener.requestSlot.senderId);
		params.putString("message", LocalizedText.getInstance().getText("FEFY"));
		params.putString("frictionless", "1");
		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(FacebookGameActivity.getInstance(),
				Session.getActiveSession(),
				params))
				.setOnCompleteListener(new RequestDialogCompleteListener2(this)).build();
		requestsDialog.show();
	}

}
