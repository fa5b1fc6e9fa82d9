/*
 * Fetches one ad configuration from the server in the background, parses the first ad into an
 * AdData and appends it to the banner's shared ads list, then reacts on the UI thread.
 * doInBackground encodes its outcome as a string: null for network, parse or empty-response
 * failures, "json error" when a required field is blank, "package exist" when the advertised app
 * is already installed, and "" on success. onPostExecute hands that string to onAdsLoaded, which
 * rolls the view back, retries through loadAds and fetchRunnable, or shows the new ad and opens a
 * popup that was waiting for it. Banner fields are written from both threads: ads and currentAd in
 * the background, currentIndex, retryAllowed and handler on the UI thread.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AdLoadTask extends AsyncTask<Void, Void, String>
{

	/**
	 * Source of the request parameters, the ad list and the views this task updates.
	 */
	final AppnextPopupView banner;
	
	AdLoadTask(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
	}
	
	/**
	 * Runs off the UI thread; any exception not caught by an inner block reaches the outer catch
	 * and yields null, which onAdsLoaded treats as a failed load.
	 */
	@Override
    protected String doInBackground(Void... params)
    {		
        HttpClient httpClient = null;
        HttpPost httpPost = null;
        HttpResponse response = null;
        
        try
        {
            httpClient = new DefaultHttpClient();
            
            // firsttime is 1 only while the banner holds no ads yet, so the initial fetch can be
            // told apart from later ones.
            String firstTime = "&firsttime=0";
            if (this.banner.ads.size() == 0)
            {
            	firstTime = "&firsttime=1";
            }
            
            try
            {
            	// The HttpPost constructor throws when the concatenated string does not parse as a
            	// URI, for instance when an identifier contains a space; that is logged and ends
            	// the load with null.
            	httpPost = new HttpPost(this.banner.adminUrl + "configuration.aspx?id=" + this.banner.appId + "&androidid=" + this.banner.androidId + "&device=" + this.banner.getDevice() + firstTime);
            }
            catch (Exception staticExtractError)
            {
            	Log.e("adnetwork SDK", "problem with the placementID");
            	return null;
            }
            
            String filteredResponse = null;
            try
            {
            	// Execute HTTP Post Request
            	response = httpClient.execute(httpPost, this.banner.httpContext);
            	// Syncs the banner's cookieStore through the ad manager right after the request,
            	// before the body is read.
            	this.banner.adManager.syncCookies(this.banner.cookieStore);
            	filteredResponse = EntityUtils.toString(response.getEntity());
            }
            catch (Exception respErr) {}
            
            // check response
            if (filteredResponse == null)
            {
            	// A null body means the request or the read failed, so there is nothing to parse.
            	return null;
            }
            
            try
            {
	            // This exact body, whose rnd.cb is empty and which has no ads array, is reported
	            // as a json error; NoAdsRunnable is posted to the UI thread only when the banner
	            // has no ads at all.
	            if (filteredResponse.equals("{\"rnd\": {\"cb\":\"\"},}") == true)
	            {
	            	new ErrorReportTask(this.banner, "json error", filteredResponse, "stack", this.banner.appId, this.banner.getDevice(), this.banner.androidId).execute();
	            	if (this.banner.ads.size() == 0)
	            	{
	            		this.banner.uiHandler.post(new NoAdsRunnable(this.banner));
	            	}
	            	return null;
	            }
	            
	            if (filteredResponse.equals("") == true)
	            {
	            	// An empty body is reported but, unlike the case above, never posts
	            	// NoAdsRunnable.
	            	new ErrorReportTask(this.banner, "empty json", "", "stack", this.banner.appId, this.banner.getDevice(), this.banner.androidId).execute();
	            	return null;
	            }
	            
	            AdData adData = new AdData();
	            
	            // Required keys are read with getString or getBoolean, which throw JSONException
	            // when a key is missing, as does an empty ads array; that lands in the catch at
	            // the end and gives null rather than "json error".
	            JSONObject holder = new JSONObject(filteredResponse);
	            
	            adData.description = holder.getJSONArray("ads").getJSONObject(0).getString("blurb");
	            adData.thumbnailUrl = holder.getJSONArray("ads").getJSONObject(0).getString("thumbnail_url");
	            
	            // A scheme-relative thumbnail starting with two slashes gets the http scheme
	            // prepended so it can be downloaded.
	            if (adData.thumbnailUrl.startsWith("//"))
	            {
	            	adData.thumbnailUrl = "http:" + adData.thumbnailUrl;
	            }
	            
	            adData.title = holder.getJSONArray("ads").getJSONObject(0).getString("title");
	            
	            adData.subtitle = holder.getJSONObject("text").getString("caption");
	            adData.buttonText = holder.getJSONObject("text").getString("play");
	            
	            adData.campaign = holder.getJSONArray("ads").getJSONObject(0).getString("campaign");
	            adData.id = holder.getJSONArray("ads").getJSONObject(0).getString("id");
	            adData.packageName = holder.getJSONArray("ads").getJSONObject(0).getString("androPck");
	            adData.activityName = holder.getJSONArray("ads").getJSONObject(0).getString("androAct");
	            adData.shouldTerminate = holder.getBoolean("shouldTerminate");

	            // pubapp is read from both the first ad and the root object; if either is missing
	            // both become empty, and the blank check below then rejects the ad.
	            try
	            {
		            adData.pubApp = holder.getJSONArray("ads").getJSONObject(0).getString("pubapp");
		            adData.pubAppRoot = holder.getString("pubapp");
	            }
	            catch (Exception e)
	            {
	            	adData.pubApp = "";
	            	adData.pubAppRoot = "";
	            }
	            
	            try
	            {
	            	// A missing affLink becomes empty, which the blank check below also rejects.
	            	adData.affLink = holder.getJSONArray("ads").getJSONObject(0).getString("affLink");
	            }
	            catch (Exception e1)
	            {
	            	adData.affLink = "";
	            }
	            
	            try
	            {
	            	// affLink1 is not part of the blank check, so it may stay empty.
	            	adData.affLink1 = holder.getJSONArray("ads").getJSONObject(0).getString("affLink1");
	            }
	            catch (Exception e1)
	            {
	            	adData.affLink1 = "";
	            }
	            
	            adData.zoneId = holder.getString("zoneid");
	            adData.callbackId = holder.getJSONObject("rnd").getString("cb");
	            
	            try
	            {
	            	// webview defaults to false when the text object lacks it; ClickTask uses it
	            	// to choose between the banner's web view and an external intent.
	            	adData.webview = holder.getJSONObject("text").getBoolean("webview");
	            }
	            catch (Exception e1)
	            {
	            	adData.webview = false;
	            }
	            
	            // Blank required strings give "json error" instead of null, so onAdsLoaded retries
	            // rather than rolling back; activityName, zoneId, callbackId and affLink1 are not
	            // checked here.
	            if (adData.description.equals("") ||
        			adData.thumbnailUrl.equals("") ||
        			adData.subtitle.equals("") ||
        			adData.title.equals("") ||
        			adData.buttonText.equals("") ||
        			adData.campaign.equals("") ||
        			adData.id.equals("") ||
        			adData.packageName.equals("") ||
        			adData.pubApp.equals("") ||
        			adData.pubAppRoot.equals("") ||
        			adData.affLink.equals(""))
	            {
	            	new ErrorReportTask(this.banner, "json error", filteredResponse, "stack", this.banner.appId, this.banner.getDevice(), this.banner.androidId).execute();
	            	return "json error";
	            }
	            
	            // An already installed app is rejected before it is added, so it never enters the
	            // list from this path.
	            if (this.banner.isPackageInstalled(adData.packageName) == true)
	            {
	            	return "package exist";
	            }
	            
	            // Appended at the end; which ad is shown is chosen by currentIndex, not by this
	            // position.
	            this.banner.ads.add(adData);
	            
	            try
	            {
	            	// currentIndex may point past the list; get then throws and the last ad is
	            	// used, e.g. with 3 ads and currentIndex 5 the ad at index 2 becomes current.
	            	this.banner.currentAd = this.banner.ads.get(this.banner.currentIndex);
	            }
	            catch (Exception e1)
	            {
	            	if (this.banner.ads.size() > 0)
	            	{
	            		this.banner.currentAd = this.banner.ads.get(this.banner.ads.size() - 1);
	            	}
	            }
            
            	// The thumbnail download starts from this background thread and is for whichever
            	// ad is now current, not necessarily the one just parsed.
            	this.banner.downloadBitmap(this.banner.currentAd.thumbnailUrl);
            	return "";
            }
            catch (JSONException je)
            {
            	// Malformed JSON or a missing required key is reported with the raw body and ends
            	// the load with null.
            	new ErrorReportTask(this.banner, "json error", filteredResponse, "stack", this.banner.appId, this.banner.getDevice(), this.banner.androidId).execute();
            	return null;
            }
        }
        catch (Exception e) 
        {
        	return null;
        }
        
    }
	
	/**
	 * Runs on the UI thread through onPostExecute, so it may touch views and create a Handler on
	 * the main looper; the surrounding try swallows any exception.
	 */
	protected void onAdsLoaded(String ready)
	{
		super.onPostExecute(ready);
		
		try
		{
			if (ready == null)
			{
				// A failed load steps currentIndex back by one, slides the three views back in
				// from the left and removes the spinner, with no retry.
				this.banner.currentIndex--;
				this.banner.adSubtitle.startAnimation(this.banner.slideInLeftAnimation);
				this.banner.adImage.startAnimation(this.banner.slideInLeftAnimation);
				this.banner.adDescription.startAnimation(this.banner.slideInLeftAnimation);
				this.banner.loadingSpinner.setVisibility(View.GONE);
				return;
			}
			
			// While no handler exists these results retry once: the first time schedules
			// fetchRunnable after 3000 ms and calls loadAds immediately; a second consecutive
			// failure restores retryAllowed and rolls the view back like the null case. Once a
			// handler exists, loadAds is called again directly.
			if (ready.equals("package exist") || ready.equals("json error"))
			{
				if (this.banner.handler == null)
				{
					if (this.banner.retryAllowed == true)
					{
						this.banner.retryAllowed = false;
						// The handler stays on the banner, so later failures take the else branch
						// below instead of this one.
						this.banner.handler = new Handler();
						this.banner.handler.postDelayed(this.banner.fetchRunnable, 3000);
						this.banner.loadAds();
					}
					else
					{
						this.banner.retryAllowed = true;
						this.banner.currentIndex--;
						this.banner.adSubtitle.startAnimation(this.banner.slideInLeftAnimation);
						this.banner.adImage.startAnimation(this.banner.slideInLeftAnimation);
						this.banner.adDescription.startAnimation(this.banner.slideInLeftAnimation);
						this.banner.loadingSpinner.setVisibility(View.GONE);
					}
				}
				else
				{
					this.banner.loadAds();
				}
				return;
			}
			
			// Success re-arms the retry and marks ads ready before the views are refreshed and
			// slid in from the right.
			this.banner.retryAllowed = true;
			this.banner.adsReady = true;
			
			this.banner.refreshContent();
			
			this.banner.adSubtitle.startAnimation(this.banner.slideInRightAnimation);
			this.banner.adImage.startAnimation(this.banner.slideInRightAnimation);
			this.banner.adDescription.startAnimation(this.banner.slideInRightAnimation);
			
			// A show that was requested while no ad was ready is carried out here, and the request
			// is cleared.
			if (this.banner.pendingShow == true)
			{
				this.banner.pendingShow = false;
				this.banner.showPopup();
			}
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void onPostExecute(String ready)
	{
	    this.onAdsLoaded(ready);
	}
	
}
