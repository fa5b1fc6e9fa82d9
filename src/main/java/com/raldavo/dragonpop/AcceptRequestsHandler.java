/*
 * Response callback for the request-accept POST made by RequestManager.acceptRequests; on success
 * it only passes the response text to a.c.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;

class AcceptRequestsHandler extends AsyncHttpResponseHandler {
	
	final RequestManager manager;
	
	AcceptRequestsHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void onSuccess(String response) {
		a.c("Request", "acceptHelps completed: " + response);
	}

}
