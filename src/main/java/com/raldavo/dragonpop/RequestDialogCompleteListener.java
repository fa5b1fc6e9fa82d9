/*
 * Receives the result of the send-back request dialog. onComplete ignores both the returned values
 * and any error, so the dialog's outcome causes no further action.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class RequestDialogCompleteListener implements WebDialog.OnCompleteListener {
	final RequestDialogRunnable parent;
	
	RequestDialogCompleteListener(RequestDialogRunnable parent) {
		this.parent = parent;
	}
	
	@Override
    public void onComplete(Bundle values,
        FacebookException error) {
		
    }
}
