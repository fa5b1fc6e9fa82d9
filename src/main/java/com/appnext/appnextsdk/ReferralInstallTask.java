/*
 * Posts a stored identifier to a remote service on a background thread. The utm_content value is
 * read from the receiver's ReferralParamsFile preferences and sent as a form-encoded guid field.
 * Encoding and network failures are printed and otherwise ignored.
 */
package com.appnext.appnextsdk;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ReferralInstallTask extends AsyncTask<Void, Void, Void>
{
	final ReferralReceiver	receiver;

	ReferralInstallTask(ReferralReceiver receiver)
	{
		this.receiver = receiver;
	}

	protected Void doInBackground(Void... params)
	{
		HttpClient httpclient_ = new DefaultHttpClient();
		SharedPreferences prefs_ = receiver.context.getSharedPreferences("ReferralParamsFile",0);
		HttpPost httppost_ = new HttpPost("http://admin.appnext.com/AdminService.asmx/SetInstall");
		List<NameValuePair> nameValuePairs_ = new ArrayList<NameValuePair>(2);
		// A missing utm_content value is sent as an empty guid; the request is not skipped.
		nameValuePairs_.add(new BasicNameValuePair("guid",prefs_.getString("utm_content","")));
		try
		{
			httppost_.setEntity(new UrlEncodedFormEntity(nameValuePairs_));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		try
		{
			httpclient_.execute(httppost_);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs after both try blocks, so the connection manager is shut down even when execute
		// throws.
		httpclient_.getConnectionManager().shutdown();
		return null;
	}
}
