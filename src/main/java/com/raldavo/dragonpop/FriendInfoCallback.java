/*
 * Handles the HTTP reply to a friend-info request. It parses the JSON body, stores the friends
 * array and a uid-keyed index on the owning LeaderBoardData, then rebuilds, sorts and announces
 * the ranking. Malformed JSON is caught and its stack trace printed.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

class FriendInfoCallback extends AsyncHttpResponseHandler
{
	final LeaderBoardData owner;
	
	FriendInfoCallback(LeaderBoardData owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String response) 
	{
		a.c("LeaderBoard requestFriendInfo: ", response);
		try {
			JSONObject resp = new JSONObject(response);
			String mType = resp.getString("m_type");
			// Replies with any other m_type are ignored; rebuild comes before sort because
			// rebuildRanking repopulates the ranking from the new friends array.
			if(mType.compareTo("friend_info") == 0) {
				owner.friends = resp.getJSONArray("friends");
				for(int i = 0, len = owner.friends.length(); i < len; ++i) {
					JSONObject friendItem = owner.friends.getJSONObject(i);
					owner.friendsByUid.put(friendItem.getString("uid"), friendItem);
				}
				
				owner.rebuildRanking();
				owner.sortRanking();
				if(owner.listener != null)
					owner.listener.onDataChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
};
