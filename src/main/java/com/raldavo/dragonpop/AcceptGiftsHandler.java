/*
 * Response callback for the gift-accept POST made by RequestManager.acceptGifts; on success it
 * only passes the response text to a.c.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;

class AcceptGiftsHandler extends AsyncHttpResponseHandler {
	
	final RequestManager manager;
	
	AcceptGiftsHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void onSuccess(String response) {
		a.c("Request", "acceptHelps completed: " + response);
	}

}
