/*
 * Creates a spinner progress dialog with the given message and stores it in the activity's
 * progressDialog field, where other code can reach it; setCancelable(false) stops the Back key
 * from closing it.
 */
package com.raldavo.game;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable 
{
  final FacebookGameActivity activity;
	private final String message;
  
  ShowProgressTask( FacebookGameActivity _activity, String _message )
  {
    activity = _activity;
    message = _message;
    
  }

  @Override
  public void run() 
  {
    activity.progressDialog = new ProgressDialog( activity, 4 );
    activity.progressDialog.setMessage( message );
    activity.progressDialog.setCancelable( false );
    activity.progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
    activity.progressDialog.show();
  }

}
