/*
 * Runnable posted to the UI thread by FacebookSessionCallback; it builds and shows a fixed error
 * dialog with an OK button, using the callback's activity as the context.
 */
package com.raldavo.game;

import android.app.AlertDialog;

class ShowAccountMismatchTask implements Runnable 
{
  final FacebookSessionCallback parent;
  
  ShowAccountMismatchTask( FacebookSessionCallback callback )
  {
    parent = callback;
  }

  @Override
  public void run() 
  {
    AlertDialog.Builder builder = new AlertDialog.Builder( parent.activity );
    builder.setTitle( "Error" );
    builder.setMessage( "User logged in as different Facebook user" );
    builder.setPositiveButton( "Ok", new AccountMismatchDismissListener( this ) );
    AlertDialog dialog = builder.create();
    dialog.show();
  }

}
