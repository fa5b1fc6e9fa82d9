/*
 * Parses the server's timer list reply and rebuilds the owner's gift and energy vectors from it.
 * It then starts the owner's counting timer and marks the owner as changed. Each entry becomes a
 * ScoreRecord of receiver uid and time since sending; request_type 1 goes to gifts, 2 to energy,
 * and any other type is ignored.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;
import org.json.JSONArray;
import org.json.JSONObject;

class RequestTimerListCallback extends AsyncHttpResponseHandler
{
	final RequestTimers owner;
	RequestTimerListCallback(RequestTimers _owner)
	{
		owner = _owner;
	}
	@Override
	public void onSuccess(String response)
	{
		a.c("RequestTimerList: ", response);
		try{
			JSONObject jsonObj = new JSONObject(response);
			// A reply with another m_type leaves both vectors untouched but still starts the timer
			// and sets changed.
			if(jsonObj.getString("m_type").compareTo("request_timer_list") == 0)
			{
				JSONArray jsonArray = jsonObj.getJSONArray("timer_list");
				// Both vectors are cleared before parsing, so a JSONException partway through
				// leaves them partly filled and skips startTimer.
				owner.energyRequests.removeAllElements();
				owner.giftRequests.removeAllElements();
				
				int length = jsonArray.length();
				for(int i=0; i<length; ++i){
					JSONObject jo = jsonArray.getJSONObject(i);
					ScoreRecord sr = new ScoreRecord(jo.getString("receiver_uid"),
							jo.getDouble("time_since_sent"));
					// Entries 3600 seconds old or more are logged and dropped, the same limit
					// updateCounters uses to expire records.
					if(sr.getScore() >= 3600.0)
					{
						a.d("RequestTimerList Reject: " + jo.getString("receiver_uid") + " : " + jo.getInt("request_type"));
						//Reject
					}else{
						if(jo.getInt("request_type") == 1){
							this.owner.giftRequests.add(sr);
						} else if(jo.getInt("request_type") == 2){
							this.owner.energyRequests.add(sr);
						}
					}
				}
			}
			owner.startTimer();
			owner.changed = true;
		}catch(org.json.JSONException je){
			je.printStackTrace();
		}
	}
}
