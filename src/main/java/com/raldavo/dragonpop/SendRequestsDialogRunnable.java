/*
 * Shows a Facebook requests dialog to the senders of the requests just accepted; InboxScene posts
 * it to the UI thread. Apart from the completion listener, the bundle is built the same way as in
 * SendGiftsDialogRunnable: title, data tag, recipient JSON, localized message, frictionless.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.json.JSONArray;

class SendRequestsDialogRunnable implements Runnable {
	
	final InboxScene screen;
	private final JSONArray recipients;
	
	SendRequestsDialogRunnable(InboxScene screen_, JSONArray recipients_) {
		screen = screen_;
		recipients = recipients_;
	}
	
	@Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("title", Config.appName);
        // This is the same tag the gift runnable uses, so on the recipients' side
        // PendingRequestsHandler reads an answered request as a hidden gift.
        params.putString("data", "give_heart_non_reply");
        params.putString("to", recipients.toString());
        params.putString("message", LocalizedText.getInstance().getText("FEFY"));
        params.putString("frictionless", "1");

        WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(FacebookGameActivity.getInstance(),
                Session.getActiveSession(), params))
            .setOnCompleteListener(new SendRequestsCompleteListener(this))
            .build();
        requestsDialog.show();
    }
	
}
