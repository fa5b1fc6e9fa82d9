/*
 * Reads the store's referrer extra as a query string, stores its utm_content, then starts
 * ReferralInstallTask.
 */
package com.appnext.appnextsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives the store's install referrer, keeps its utm_content and reports the install.
 */
public class ReferralReceiver extends BroadcastReceiver
{
	Context	context;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null)
		{
			// The "?" prefix lets Uri parse the bare referrer as a query; a referrer without
			// utm_content gives null.
			String content = Uri.parse("?" + referrer).getQueryParameter("utm_content");
			context.getSharedPreferences("ReferralParamsFile", 0).edit().putString("utm_content", content).commit();
		}
		// Runs whether or not a referrer came.
		new ReferralInstallTask(this).execute();
	}
}
