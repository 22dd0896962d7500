/*
 * Click listener that runs its ActionCallback on every click; kinds 0, 1, 2 and any other value
 * behave the same.
 */
package app.ui;

import android.view.View;

import functions.ActionCallback;

public final class InvokeClickListener implements View.OnClickListener {
   public final int kind;
   
   public final ActionCallback action;
   
   public InvokeClickListener(ActionCallback action, int kind) {
      this.kind = kind;
      this.action = action;
   }
   
   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
         default:
            this.action.invoke();
            break;
         case 1:
            this.action.invoke();
            break;
         case 2:
            this.action.invoke();
      }

   }
}
