/*
 * Sends a single click-tracking request for one ad to the banner's delivery url, identified by
 * zone, banner id and callback id. The outcome is ignored: failures are swallowed and the
 * connection manager is shut down either way.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class ClickTrackingTask extends AsyncTask<Void, Void, Void>
{
	
	final AppnextPopupView banner;
	
	private AdData adInfo;
	
	public ClickTrackingTask(AppnextPopupView bannerInstance, AdData data)
	{
		this.banner = bannerInstance;
		this.adInfo = data;
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(this.banner.deliveryUrl + "ck.php?zoneid=" + this.adInfo.zoneId + "&bannerid=" + this.adInfo.id + "&cb=" + this.adInfo.callbackId);
		try 
		{
			httpClient.execute(httpPost);
		} 
		catch (Exception e) {}
		httpClient.getConnectionManager().shutdown();
		return null;
	}
	
}
