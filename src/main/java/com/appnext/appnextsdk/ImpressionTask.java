package com.appnext.appnextsdk;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class ImpressionTask extends AsyncTask<Void, Void, Void>
{
	
	final AppnextPopupView banner;
	
	ImpressionTask(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) 
	{
		this.banner.currentAd.impressionSent = true;
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(this.banner.deliveryUrl + "lg.php?zoneid=" + this.banner.currentAd.zoneId + "&bannerid=" + this.banner.currentAd.id + "&campaignid=" + this.banner.currentAd.campaign + "&ver=" + this.banner.getDevice());
		try 
		{
			httpClient.execute(httpPost);
		} 
		catch (Exception e) {}
		return null;
	}
	
}
