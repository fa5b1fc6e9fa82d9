/*
 * Handles the reply to the Graph "me" request that OnlinePlayer.refresh starts. If the session
 * that sent the request is still the active one and a user came back, it posts that user's id and
 * the session's access token to the login URL. The reply to that post goes to FbLoginHandler.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.RequestParams;
import com.raldavo.game.FacebookGameActivity;
import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements GraphUserCallback{
	private final Session session;
	final OnlinePlayer player;
	
	FacebookUserCallback(OnlinePlayer player, Session activeSession){
		this.player = player;
		session = activeSession;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
        // A reply that belongs to a session that has since been replaced is dropped, as is one
        // with no user.
        if (session == Session.getActiveSession() && user != null){
        	String userID = user.getId();
    		RequestParams params = new RequestParams();
    		params.put("access_token", Session.getActiveSession().getAccessToken());
    		params.put("uid", userID);
    		FacebookGameActivity.getInstance().getHelper().post(
    				OnlinePlayer.fbLoginUrl, params, new FbLoginHandler(this));
        }
    }
}
