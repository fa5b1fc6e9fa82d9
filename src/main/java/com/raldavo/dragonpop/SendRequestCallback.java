package com.raldavo.dragonpop;

import com.a.a.a.f;

/**
 * Fire-and-forget handler for send_request_for_energy; response is discarded.
 */
class SendRequestCallback extends f
{
	final RequestTimers owner;
	SendRequestCallback(RequestTimers _owner)
	{
		owner = _owner;
	}
	@Override
	public void a(String response) {
	}
}
