package com.raldavo.dragonpop;

import org.andengine.f.g.a;

/**
 * Server reply handler for accepted gifts; it only logs the response.
 */
class AcceptGiftsHandler extends com.a.a.a.f {
	
	final RequestManager manager;
	
	AcceptGiftsHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void a(String arg0) {
		a.c("Request", "acceptHelps completed: " + arg0);
	}

}
