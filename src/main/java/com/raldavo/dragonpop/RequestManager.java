/*
 * Holds the app's pending Facebook requests and gifts and talks to the game server about them. The
 * single instance comes from setInstance, and getInstance returns null until that call.
 * requestPendingRequests sends a Graph FQL query whose handler fills pendingRequests and
 * friendNames. The accept and dismiss calls remove matching entries locally first, then POST the
 * ids without waiting for the reply.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.RequestParams;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.dragonpop.player.OnlinePlayer;
import com.facebook.Session;

import java.util.Hashtable;
import java.util.Vector;

import org.andengine.f.g.a;
import org.json.JSONArray;

public class RequestManager {
	private static RequestManager instance;
	
	public static RequestManager getInstance() {
		return instance;
	}

	public static void setInstance(RequestManager instance) {
		RequestManager.instance = instance;
	}

	Vector<PopRequest> pendingRequests = new Vector<PopRequest>();
	Hashtable<String, String> friendNames = new Hashtable<String, String>();
	
	PendingChangeListener listener = null;
	
	public void setListener(PendingChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Removes the last entry whose id equals requestId, if there is one, then posts the ignore
	 * anyway, even when nothing matched.
	 */
	public void dismissRequest(String requestId) {
		{
			PopRequest sel = null;
			for (PopRequest r : pendingRequests) {
				if (r.getRequestId().compareTo(requestId) == 0) {
					sel = r;
				}
			}
			
			if (sel != null) {
				pendingRequests.remove(sel);
			}
		}
		
		ignoreRequest(requestId);
	}
	
	/**
	 * Each id goes into the JSON array and its local entry is removed. The server receives the
	 * array as one string under request_ids, for example ["1","2"].
	 */
	public void acceptRequests(Vector<String> requestIds) {
		JSONArray ids = new JSONArray();
		for (String requestId : requestIds) {
			ids.put(requestId);
			PopRequest sel = null;
			for (PopRequest r : pendingRequests) {
				if (r.getRequestId().compareTo(requestId) == 0) {
					sel = r;
				}
			}
			
			if (sel != null) {
				pendingRequests.remove(sel);
			}
			
		}

		RequestParams params = new RequestParams("request_ids", ids.toString());
		FacebookGameActivity.getInstance().getHelper().post(Config.siteUrl + "process_requests.php", params, new AcceptRequestsHandler(this));
	}

	/**
	 * Returns the field itself rather than a copy, so InboxScene sees later removals.
	 */
	public Vector<PopRequest> getPendingRequests() {
		return pendingRequests;
	}

	public void ignoreRequest(String requestId) {
		RequestParams params = new RequestParams("request_id", requestId);
		FacebookGameActivity.getInstance().getHelper().post(Config.siteUrl + "ignore_request.php", params, new IgnoreRequestHandler(this));
	}

	public void acceptGifts(Vector<String> requestIds) {
		JSONArray ids = new JSONArray();
		for (String requestId : requestIds) {
			ids.put(requestId);
			PopRequest sel = null;
			for (PopRequest r : pendingRequests) {
				if (r.getRequestId().compareTo(requestId) == 0) {
					sel = r;
				}
			}
			
			if (sel != null) {
				pendingRequests.remove(sel);
			}
		}

		// Energy rises by the number of ids passed in, for example 3 for three ids, whether or not
		// each one matched a local entry.
		int n = requestIds.size();
		OnlinePlayer.getInstance().addEnergy(n);

		RequestParams params = new RequestParams("request_ids", ids.toString());
		FacebookGameActivity.getInstance().getHelper().post(Config.siteUrl + "process_requests.php", params, new AcceptGiftsHandler(this));
	}

	public void requestPendingRequests() {
		a.d("start requestPendingRequests");
		
		FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/fql?q=%7B%22requests%22%3A%22SELECT+request_id%2C+sender_uid%2C+data+FROM+apprequest+WHERE+recipient_uid%3Dme%28%29+AND+app_id%3DYOUR_FACEBOOK_APP_ID%22%2C+%22players%22%3A%22SELECT+uid%2C+name+FROM+user+WHERE+uid+IN+%28SELECT+sender_uid+FROM+%23requests%29%22%7D&access_token="+Session.getActiveSession().getAccessToken(), 
				new PendingRequestsHandler(this));
	}

	/**
	 * True only when something is pending and at least one sender name has loaded. The fetch
	 * handler applies a similar test before notifying.
	 */
	public boolean hasPendingRequests() {
		if (pendingRequests.size()>=1 && friendNames.size() >= 1) {
			return true;
		} else {
			return false;
		}
	}
}
