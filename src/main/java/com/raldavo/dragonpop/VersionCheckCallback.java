/*
 * Handles the reply to a version check made with the loopj async HTTP client: the body is parsed
 * as JSON, and a reply whose m_type is "avc" has its avc value compared with the installed version
 * code.
 */
package com.raldavo.dragonpop;

import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends AsyncHttpResponseHandler {
	final DragonPopActivity activity;

	VersionCheckCallback(DragonPopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		a.c("LeaderBoard requestWeeklyTournamentInfo: ", response);
		try {
			JSONObject result = new JSONObject(response);
			// compareTo returning 0 means an exact, case-sensitive match; any other message type
			// is ignored.
			if (result.getString("m_type").compareTo("avc") == 0) {
				// showUpdateDialog runs only when the installed versionCode is below the "avc"
				// value. Bad JSON or missing keys are only logged.
				int currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				int targetVersion = result.getInt("avc");
				
				// An installed 12 against avc 13 shows the dialog; avc 12 or lower does nothing.
				if (currentVersion < targetVersion)
					activity.showUpdateDialog();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
