/*
 * Builds and shows an alert with the title, message and button text given by the caller. It is a
 * Runnable so it can be posted to the UI thread, where Android requires dialogs to be created.
 */
package com.raldavo.game;

import android.app.AlertDialog;

class ShowAlertTask implements Runnable 
{
  final FacebookGameActivity activity;
  private final String title;
  private final String message;
  private final String buttonText;
  
  ShowAlertTask( FacebookGameActivity _activity, String _title, String _message, String _buttonText )
  {
    activity = _activity;
    title = _title;
    message = _message;
    buttonText = _buttonText;
  }

  @Override
  public void run() 
  {
    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
    builder.setTitle( title );
    builder.setMessage( message );
    // The listener adds nothing beyond the default dismissal on click.
    builder.setPositiveButton( buttonText, new DismissClickListener( this ) );
    AlertDialog dialog = builder.create();
    dialog.show();
  }

}
