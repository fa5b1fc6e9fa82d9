/*
 * Response callback for the POST sent by RequestManager.ignoreRequest; on success it only passes
 * the response text to a.c.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;

class IgnoreRequestHandler extends AsyncHttpResponseHandler {
	
	final RequestManager manager;
	
	IgnoreRequestHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void onSuccess(String response) {
		a.c("Request", "Ignore Request completed: " + response);
	}

}
