/*
 * Completion callback for the requests dialog that OpenRequestDialogTask opens; onComplete ignores
 * both the result bundle and any error.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class RequestDialogCompleteListener2 implements WebDialog.OnCompleteListener {

	final OpenRequestDialogTask task;
	
	RequestDialogCompleteListener2(OpenRequestDialogTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {

	}
	
}
