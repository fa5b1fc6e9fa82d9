/*
 * Reacts to Facebook SDK session state changes on behalf of FacebookGameActivity. Errors are told
 * apart by their exact message text: a denial while the session is open still counts as logged in,
 * an account mismatch clears the token and shows an alert on the UI thread, and a cancel is
 * reported to the activity. An opened session without publish_actions triggers a request for
 * publish permissions, and only a session that already has that permission, or an
 * OPENED_TOKEN_UPDATED state, is reported as logged in.
 */
package com.raldavo.game;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;

import java.util.List;

class FacebookSessionCallback implements Session.StatusCallback 
{
  final FacebookGameActivity activity;
  
  FacebookSessionCallback( FacebookGameActivity _activity )
  {
    activity = _activity;
  }

  @Override
  public void call(Session session, SessionState state, Exception exception) 
  {
    Log.d( "trace", "Session is callback with state " + state.toString() + " App Id " + session.getApplicationId() );
    
    if (exception != null) 
    {
      Log.d( "trace", exception.getMessage() );
      // Matching is by the exact message string, so an exception with any other text falls through
      // every branch and is only logged.
      if ( exception.getMessage().compareTo("The user denied the app") == 0 )
      {
        // A denial while the session is open means the earlier login still stands, so the game
        // carries on as logged in.
        if (session.isOpened()) 
        {
          Log.d( "trace", "User Denied Permission" );
          activity.onFacebookLoggedIn();
        }
        else
        {
          Log.d( "trace", "User Denied App" );
        }
      }
      else if ( exception.getMessage().compareTo("User logged in as different Facebook user.") == 0 )
      {
        Log.d( "trace", "User logged in as different Facebook user" );
        // The token is cleared before the alert is shown, and the alert goes through runOnUiThread
        // because Android dialogs must be built on the UI thread.
        Session.getActiveSession().closeAndClearTokenInformation();
        activity.hideProgress();
        activity.runOnUiThread( new ShowAccountMismatchTask( this ) );
      }
      else if ( exception.getMessage().compareTo("User canceled login") == 0 )
      {
        Log.d( "trace", "User canceled login" );
        activity.onFacebookLoginCancelled();
      }
    }
    else if (session.isOpened()) 
    {
      Log.d( "trace", "Session is Opened" );
      // A token update skips the permission scan below and goes straight to onFacebookLoggedIn.
      if ( session.getState() == SessionState.OPENED_TOKEN_UPDATED )
      {
        Log.d( "trace", "Session Updated" );
        activity.onFacebookLoggedIn();
      }
      else
      {
        Session currSession = Session.getActiveSession();
        List<String> permissions = currSession.getPermissions();
        boolean havePublishPermissions = false;
        
        // Linear scan for publish_actions; an empty permission list leaves the flag false, so the
        // request below is made.
        for (String permission : permissions) 
        {
          if ( permission.compareTo("publish_actions") == 0 )
          {
            havePublishPermissions = true;
            break;
          }
        }
        
        if ( !havePublishPermissions )
        {
          Session.NewPermissionsRequest newPermissionsRequest = 
              new Session.NewPermissionsRequest( activity, FacebookGameActivity.PUBLISH_PERMISSIONS );
          
          newPermissionsRequest.setRequestCode(100);
          
          newPermissionsRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
          
          Session.getActiveSession().requestNewPublishPermissions( newPermissionsRequest );
        }
        else
        {
          activity.onFacebookLoggedIn();
        }
      }
    }
    else if (state.isClosed()) 
    {
      // A closed session is only logged; the activity is not told.
      Log.i( "trace", "Logged out..." );
    }
  }

}
