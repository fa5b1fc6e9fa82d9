/*
 * Completion callback for the dialog that answers accepted requests. Its onComplete body is empty,
 * so neither the result nor an error changes anything.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class SendRequestsCompleteListener implements OnCompleteListener {
	
	final SendRequestsDialogRunnable owner;
	
	SendRequestsCompleteListener(SendRequestsDialogRunnable owner_) {
		owner = owner_;
	}
	
	@Override
	public void onComplete(Bundle values, FacebookException error) {
	}
	
}
