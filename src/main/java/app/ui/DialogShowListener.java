/*
 * Once the AlertDialog is shown, replaces the positive button's click handling with an
 * ActionClickListener of kind 4 built from the edit text, the callback and the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import functions.OneArgAction;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   
   public final SafeEditText owner;
   
   public final OneArgAction callback;
   
   public DialogShowListener(AlertDialog dialog, SafeEditText owner, OneArgAction callback) {
      this.dialog = dialog;
      this.owner = owner;
      this.callback = callback;
   }
   
   @Override
   public final void onShow(DialogInterface dialogInterface) {
      AlertDialog alertDialog = this.dialog;
      // getButton returns null until the dialog is shown, which is why this runs from onShow; a
      // listener set this way also replaces the default dismiss-on-click.
      alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(4, this.owner, this.callback, alertDialog));
   }
}
