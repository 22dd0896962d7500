/*
 * Runnable that invokes a Function0 when run, so a lambda can be posted to a handler or view;
 * kinds 0, 1 and any other value all just call invoke.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
   public final int kind;
   
   public final Function0 action;
   
   public InvokeRunnable(Function0 action, int kind) {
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
