/*
 * Completion callback for the gift-back requests dialog. Its onComplete body is empty, so neither
 * the result nor an error from that dialog changes any state.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class SendGiftsCompleteListener implements OnCompleteListener {
	
	final SendGiftsDialogRunnable owner;
	
	SendGiftsCompleteListener(SendGiftsDialogRunnable owner_) {
		owner = owner_;
	}
	
	@Override
	public void onComplete(Bundle values, FacebookException error) {
	}
	
}
