/*
 * Builds and shows the Facebook requests dialog with data request_heart, using the active session,
 * the app's title and a localized message. Friends listed by RequestTimers are excluded from
 * selection, and RequestDialogCallback receives the outcome.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.LocalizedText;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.andengine.f.g.a;

class ShowRequestDialogTask implements Runnable
{
	final RequestEnergyClickListener listener;
	
	ShowRequestDialogTask(RequestEnergyClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", Config.appName);
		bundle.putString("data", "request_heart");
		bundle.putString("message", LocalizedText.getInstance().getText("GME"));

		String excludesString = RequestTimers.getInstance().formatEnergyRequests();
		// A null list leaves out exclude_ids entirely, so nobody is excluded; this must run on the
		// UI thread, as RequestEnergyClickListener arranges.
		if(excludesString != null) {
			bundle.putString("exclude_ids", excludesString);
			a.c("excludesString", excludesString);
		}
		else
			a.c("excludesString", "List is a null");
		WebDialog requestsDialog = 
				(new WebDialog.RequestsDialogBuilder(
						DragonPopActivity.getInstance(), 
						Session.getActiveSession(), 
						bundle))
						.setOnCompleteListener(new RequestDialogCallback(this))
						.build();													
		
		requestsDialog.show();		
	}
};
