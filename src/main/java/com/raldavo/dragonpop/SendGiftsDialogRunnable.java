/*
 * Shows a Facebook requests dialog that sends a gift back to the given recipients; InboxScene
 * posts it to the UI thread after accepting gifts. The bundle carries the app title, a data tag,
 * the recipients as JSON text, a localized message and frictionless mode.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.json.JSONArray;

class SendGiftsDialogRunnable implements Runnable {
	
	final InboxScene screen;
	private final JSONArray recipients;
	
	SendGiftsDialogRunnable(InboxScene screen_, JSONArray recipients_) {
		screen = screen_;
		recipients = recipients_;
	}
	
	@Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("title", Config.appName);
        // PendingRequestsHandler turns this tag into a hidden gift when the recipients fetch their
        // own pending requests.
        params.putString("data", "give_heart_non_reply");
        params.putString("to", recipients.toString());
        params.putString("message", LocalizedText.getInstance().getText("FEFY"));
        params.putString("frictionless", "1");

        WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(FacebookGameActivity.getInstance(),
                Session.getActiveSession(), params))
            .setOnCompleteListener(new SendGiftsCompleteListener(this))
            .build();
        requestsDialog.show();
    }
	
}
