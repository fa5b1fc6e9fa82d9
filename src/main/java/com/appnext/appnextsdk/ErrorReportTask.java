/*
 * Posts one error report as a form to a fixed admin endpoint in the background and ignores any
 * failure. The caller supplies every value at construction, and this task copies them into short
 * form keys, then shuts the client down after the attempt.
 */
package com.appnext.appnextsdk;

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

class ErrorReportTask extends AsyncTask<Void, Void, Void>
{
	
	final AppnextPopupView banner;
	
	/**
	 * Sent unchanged as the form fields e, r, y, g, p and d; every caller in AdLoadTask passes the
	 * literal "stack" as the trace.
	 */
	String errorType, response, stackTrace, placementId, device, androidId;
	
	public ErrorReportTask(AppnextPopupView bannerInstance, String errType, String serverResponse, String exceptionStack, String placementIdentifier, String deviceTag, String androidIdentifier)
	{
		this.banner = bannerInstance;
		this.errorType = errType;
		this.response = serverResponse;
		this.stackTrace = exceptionStack;
		this.placementId = placementIdentifier;
		this.device = deviceTag;
		this.androidId = androidIdentifier;
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://admin.adnetwork.example/AdminService.asmx/ery");
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("e", this.errorType));
		nameValuePairs.add(new BasicNameValuePair("r", this.response));
		nameValuePairs.add(new BasicNameValuePair("y", this.stackTrace));
		nameValuePairs.add(new BasicNameValuePair("g", this.placementId));
		nameValuePairs.add(new BasicNameValuePair("p", this.device));
		nameValuePairs.add(new BasicNameValuePair("d", this.androidId));
		try {httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));} catch (UnsupportedEncodingException e1) {}
		try {httpClient.execute(httpPost);} catch (Exception e1) {}
		// Shutdown runs after the attempt whether or not it failed, releasing the client's
		// connections.
		httpClient.getConnectionManager().shutdown();
		
		return null;
	}
	
}
