/*
 * Receives the reply to a send_request_for_energy post from RequestTimers; a successful response
 * is ignored.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SendRequestCallback extends AsyncHttpResponseHandler
{
	final RequestTimers owner;
	SendRequestCallback(RequestTimers _owner)
	{
		owner = _owner;
	}
	@Override
	public void onSuccess(String response) {
	}
}
