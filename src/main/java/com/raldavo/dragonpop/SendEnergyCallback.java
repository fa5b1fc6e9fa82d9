/*
 * Receives the reply to a send_energy post from RequestTimers; a successful response is ignored.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SendEnergyCallback extends AsyncHttpResponseHandler
{
	final RequestTimers owner;
	
	SendEnergyCallback(RequestTimers _owner)
	{
		owner = _owner;
	}
	@Override
	public void onSuccess(String response) {
	}
}
