/*
 * Handles the button press on the ShowAlertTask dialog; onClick adds nothing beyond the dialog's
 * own dismissal.
 */
package com.raldavo.game;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener 
{
  final ShowAlertTask task;
  
  DismissClickListener( ShowAlertTask alertTask )
  {
    task = alertTask;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) 
  {
  }

}
