/*
 * Logs an impression for the ad that was current when the task was built, by a request to the
 * banner's delivery url carrying zone, banner, campaign and device. The ad is marked as sent
 * before the request, so a failed request is not repeated by ImpressionAnimationListener.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class ImpressionTask extends AsyncTask<Void, Void, Void>
{
	
	final AppnextPopupView banner;
	
	private AdData adInfo;
	
	ImpressionTask(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
		// Captured now, so a later change of currentAd does not change which ad is logged.
		this.adInfo = bannerInstance.currentAd;
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		this.adInfo.impressionSent = true;
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(this.banner.deliveryUrl + "lg.php?zoneid=" + this.adInfo.zoneId + "&bannerid=" + this.adInfo.id + "&campaignid=" + this.adInfo.campaign + "&ver=" + this.banner.getDevice());
		try 
		{
			httpClient.execute(httpPost);
		} 
		catch (Exception e) {}
		httpClient.getConnectionManager().shutdown();
		return null;
	}
	
}
