/*
 * Receives the result of the friend-request dialog. When the dialog reports a sent request, it
 * gathers every recipient id and hands them to RequestTimers. Errors, cancellations and results
 * without a request key do nothing.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import java.util.Vector;

import org.andengine.f.g.a;

class RequestDialogCallback implements WebDialog.OnCompleteListener 
{
	final ShowRequestDialogTask task;
	RequestDialogCallback(ShowRequestDialogTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onComplete(Bundle values,
			FacebookException error) {
		if(error == null) {
			if(values != null && values.getString("request") != null) { 
				// sent successfully
				a.c("SendRequest: ", values.toString());
				String to = values.getString("to[" + 0 + "]");
				RequestTimers theTimers = RequestTimers.getInstance();
				int index = 0;
				Vector<String> requests = new Vector<String>();
				
				// Recipient keys are read as to[0], to[1], ... until the first missing one; e.g.
				// keys to[0] and to[1] yield two ids.
				while(to != null) {
					a.c("AddingTimer", "AddTimerFor " + to);
					requests.add(to);
					to = values.getString("to[" + (++index) + "]");
				}
				theTimers.sendEnergyRequests(requests);
				
			}
		}		
	}
};
