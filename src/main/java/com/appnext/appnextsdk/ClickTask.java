/*
 * Reports a click on one ad to the server in the background, then on the UI thread sends the user
 * to the ad's destination. doInBackground posts the ad and device identifiers as a form and
 * returns the raw response body, or an empty string when nothing usable came back. onPostExecute
 * cancels the banner's timeoutRunnable, starts a ClickTrackingTask, and opens either the store
 * listing or the url found in the response. The ad's clicking flag is true from the start of the
 * background work until the result is handled.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ClickTask extends AsyncTask<Void, Void, String>
{
	
	final AppnextPopupView banner;
	
	/**
	 * The ad being clicked; its clicking flag is set in doInBackground and cleared in
	 * onPostExecute.
	 */
	private AdData adInfo;
	
	public ClickTask(AppnextPopupView bannerInstance, AdData data)
	{
		this.banner = bannerInstance;
		this.adInfo = data;
	}
	
	@Override
	protected String doInBackground(Void... params) 
	{
		TelephonyManager telephonyManager = (TelephonyManager)this.banner.context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";
		// getDeviceId throws a SecurityException when the phone-state permission is missing; imei
		// then stays empty.
		try {imei = telephonyManager.getDeviceId();} catch (Exception e) {}
		
		this.adInfo.clicking = true;
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("https://admin.adnetwork.example/AdminService.asmx/SetClickV1");
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("bId", this.adInfo.id));
		nameValuePairs.add(new BasicNameValuePair("zId", this.adInfo.zoneId));
		nameValuePairs.add(new BasicNameValuePair("bPa", this.adInfo.pubApp));
		nameValuePairs.add(new BasicNameValuePair("zPa", this.adInfo.pubAppRoot));
		nameValuePairs.add(new BasicNameValuePair("dType", this.banner.getDevice()));
		nameValuePairs.add(new BasicNameValuePair("dId", this.banner.androidId));
		nameValuePairs.add(new BasicNameValuePair("vId", "13.7.14.android"));
		nameValuePairs.add(new BasicNameValuePair("mac", this.banner.getMacAddress("wlan0")));
		// Concatenating with an empty string turns a null device id into the text "null".
		nameValuePairs.add(new BasicNameValuePair("imei", imei + ""));
		try {httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));} catch (UnsupportedEncodingException e) {}
		
		HttpResponse response = null;
		try 
		{
			// A failed request leaves response null; reading its entity below then throws and the
			// result becomes an empty string.
			response = httpClient.execute(httpPost);
		} 
		catch (Exception e) {}
		
		String filteredResponse;
		
		try
		{
			filteredResponse = EntityUtils.toString(response.getEntity());
			
			try
			{
				// only checks that the response carries a redirection url
				new JSONObject(filteredResponse).getJSONObject("appnext").getString("url");
			}
			catch (JSONException e)
			{
				// A body without the nested url triggers one more identical post with a fresh
				// client; that second body is returned without being checked again.
				e.printStackTrace();
				
				// retry the request once
				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost("https://admin.adnetwork.example/AdminService.asmx/SetClickV1");
				
				try {httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));} catch (UnsupportedEncodingException e2) {}
				
				try 
				{
					response = httpClient.execute(httpPost);
				} 
				catch (Exception e2) {}
				
				filteredResponse = EntityUtils.toString(response.getEntity());
			}
		}
		catch (Exception ignored)
		{
			// Any failure, including a null response from either attempt, ends as an empty result,
			// which onPostExecute treats as no click.
			filteredResponse = "";
		}
		
		return filteredResponse;
	}
	
	@Override
	protected void onPostExecute(String result)
	{
	    super.onPostExecute(result);
	    
	    // redirectionId holds the whole response body, not an extracted id.
	    String redirectionUrl = "", redirectionId = result;
	    
	    this.adInfo.clicking = false;
	    
	    // Cancels the pending timeoutRunnable now that the click has an answer.
	    this.banner.uiHandler.removeCallbacks(this.banner.timeoutRunnable);
	    
	    // With an empty result the overlay is hidden and neither tracking nor navigation happens.
	    if (redirectionId.equals(""))
	    {
	    	this.banner.loadingOverlay.setVisibility(View.GONE);
	    	return;
	    }
	    
		// Tracking starts before navigation, so it still goes out when the url below cannot be
		// parsed.
		new ClickTrackingTask(this.banner, this.adInfo).execute();
		
		// An empty affLink sends the user straight to the store listing, with the whole response
		// body placed in the referrer's content parameter.
		boolean directToMarket = adInfo.affLink.equals("");
	    
	    if (directToMarket == true)
	    {
	    	Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.adInfo.packageName + "&referrer=utm_source%3Dadnetwork%26utm_campaign%3Dadnetwork%26utm_content%3D" + redirectionId));
	    	// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the banner's context is not an
	    	// Activity.
	    	clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	this.banner.context.startActivity(clickIntent);
	    }
	    else
	    {
	    	try
		    {
				JSONObject holder = new JSONObject(redirectionId);
				JSONObject savedResponse = holder.getJSONObject("appnext");
				redirectionUrl = savedResponse.getString("url");
		    }
			catch (JSONException e)
			{
				e.printStackTrace();
				this.banner.loadingOverlay.setVisibility(View.GONE);
				return;
			}
		    
		    if (this.adInfo.webview == true)
		    {
		    	// With webview set, store links still leave through openUrl, and any other url
		    	// opens in the banner's own web view.
		    	if (redirectionUrl.startsWith("market://") == true)
		    	{
		    		this.banner.openUrl(redirectionUrl);
		    	}
		    	else
		    	{
		    		this.banner.webContainer.setVisibility(View.VISIBLE);
		    		this.banner.webView.loadUrl(redirectionUrl);
		    	}
		    }
		    else
		    {
		    	Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUrl));
		    	clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	this.banner.context.startActivity(clickIntent);
		    }
	    }
	    
	    // Every path that reaches this point hides the overlay after navigation has started.
	    this.banner.loadingOverlay.setVisibility(View.GONE);
	}
	
}
