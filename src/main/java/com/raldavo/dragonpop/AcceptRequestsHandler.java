package com.raldavo.dragonpop;

import org.andengine.f.g.a;

/**
 * Server reply handler for accepted requests; it only logs the response.
 */
class AcceptRequestsHandler extends com.a.a.a.f {
	
	final RequestManager manager;
	
	AcceptRequestsHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void a(String arg0) {
		a.c("Request", "acceptHelps completed: " + arg0);
	}

}
