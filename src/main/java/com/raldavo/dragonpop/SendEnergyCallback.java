package com.raldavo.dragonpop;

import com.a.a.a.f;

/**
 * Fire-and-forget handler for send_energy; response is discarded.
 */
class SendEnergyCallback extends f
{
	final RequestTimers owner;
	
	SendEnergyCallback(RequestTimers _owner)
	{
		owner = _owner;
	}
	@Override
	public void a(String response) {
	}
}
