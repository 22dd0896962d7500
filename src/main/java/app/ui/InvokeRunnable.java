package app.ui;

import functions.ActionCallback;

/**
 * Every kind, unknown values included, runs the same single invoke of the action.
 */
public final class InvokeRunnable implements Runnable {
   public final int kind;
   
   public final ActionCallback action;
   
   public InvokeRunnable(ActionCallback action, int kind) {
      this.kind = kind;
      this.action = action;
   }
   
   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
         default:
            this.action.invoke();
            break;
         case 1:
            this.action.invoke();
      }

   }
}
