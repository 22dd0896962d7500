/*
 * Turns RoutePage lifecycle calls into no-argument callbacks: kind 0 builds and returns the root,
 * 1 hides, 2 shows, 3 disposes, and others go back through the activity.
 */
package app.ui;

public final class ScreenActions implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final RoutePage page;

   public ScreenActions(RoutePage page, int kind) {
      this.kind = kind;
      this.page = page;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return this.page.createRoot();
         case 1:
            this.page.onHide();
            return kotlin.Unit.INSTANCE;
         case 2:
            this.page.onShow();
            return kotlin.Unit.INSTANCE;
         case 3:
            this.page.dispose();
            return kotlin.Unit.INSTANCE;
         default:
            this.page.activity.goBack();
            return kotlin.Unit.INSTANCE;
      }
   }
}
