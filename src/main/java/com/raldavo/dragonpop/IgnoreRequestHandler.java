package com.raldavo.dragonpop;

import org.andengine.f.g.a;

/**
 * Server reply handler for an ignored request; it only logs the response.
 */
class IgnoreRequestHandler extends com.a.a.a.f {
	
	final RequestManager manager;
	
	IgnoreRequestHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void a(String arg0) {
		a.c("Request", "Ignore Request completed: " + arg0);
	}

}
