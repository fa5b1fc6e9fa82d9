/*
 * Parses the pending-requests query response into RequestManager's shared state. The data array is
 * read by position: entry 0 holds requests (request_id, sender_uid, data), and entry 1 holds
 * players (uid, name). Names go into friendNames first so that each request can look up its
 * sender's name. Each known data tag becomes a GIFT or REQUEST PopRequest, and any other tag is
 * passed to ignoreRequest. The listener fires only when something is pending, at least one player
 * came back, and a listener is set.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.andengine.f.g.a;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PendingRequestsHandler extends AsyncHttpResponseHandler {
	
	final RequestManager manager;
	
	PendingRequestsHandler(RequestManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void onSuccess(String response) {
		a.d("requestPendingRequests:  " + response);
		try {
			JSONObject ret = new JSONObject(response);
			JSONArray result = ret.getJSONArray("data");
			JSONArray requests = result.getJSONObject(0).getJSONArray(
					"fql_result_set");
			JSONArray players = result.getJSONObject(1).getJSONArray(
					"fql_result_set");
			for (int jj = 0, m = players.length(); jj < m; jj += 1) {
				JSONObject p = players.getJSONObject(jj);
				manager.friendNames.put(p.getString("uid"), p.getString("name"));
			}
			for (int ii = 0, n = requests.length(); ii < n; ii += 1) {
				JSONObject req = requests.getJSONObject(ii);
				String data = req.getString("data");
				if (data.compareTo("give_heart") == 0) {
					PopRequest request = new PopRequest(
							req.getString("request_id"), RequestType.GIFT,
							req.getString("sender_uid"), manager.friendNames.get(req
									.getString("sender_uid")));
					manager.pendingRequests.add(request);
				} else if (data.compareTo("give_heart_non_reply") == 0) {
					PopRequest request = new PopRequest(
							req.getString("request_id"), RequestType.GIFT,
							req.getString("sender_uid"), manager.friendNames.get(req
									.getString("sender_uid")));
					// give_heart_non_reply gifts are kept but flagged as not visible; InboxScene
					// calls updateButtons on their slots.
					request.setVisible(false);
					manager.pendingRequests.add(request);
				} else if (data.compareTo("request_heart") == 0) {
					PopRequest request = new PopRequest(
							req.getString("request_id"), RequestType.REQUEST,
							req.getString("sender_uid"), manager.friendNames.get(req
									.getString("sender_uid")));
					manager.pendingRequests.add(request);
				} else {
					manager.ignoreRequest(req.getString("request_id"));
				}
			}

			if (manager.pendingRequests.size()>=1 && players.length() >= 1 && manager.listener != null) {
				manager.listener.onPendingRequestsChanged();
			}
		} catch (JSONException e) {
			a.c("OnlinePlayer", "JSON Error");
		}
	}

}
