/*
 * Handles the OK press on the dialog built by ShowAccountMismatchTask; onClick adds no action
 * beyond the dialog's own dismissal.
 */
package com.raldavo.game;

import android.content.DialogInterface;

class AccountMismatchDismissListener implements DialogInterface.OnClickListener 
{
  final ShowAccountMismatchTask parent;
  
  AccountMismatchDismissListener( ShowAccountMismatchTask task )
  {
    parent = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) 
  {
  }

}
