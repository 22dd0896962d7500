/*
 * Navigation actions on a ScreenPage's activity chosen by kind: 0 goes back, 1 queries purchases
 * again with true, 2 pushes the "terms" page, and any other kind pushes "premium" with
 * "social_quiz" as its second argument.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
   public final int kind;
   
   public final ScreenPage holder;
   
   public NavigationAction(ScreenPage holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }
   
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.holder.activity.goBack();
            break;
         case 1:
            this.holder.activity.getBilling().queryPurchases(true);
            break;
         case 2:
            MainActivity.pushPage(this.holder.activity, "terms", null, null, 30);
            break;
         default:
            MainActivity.pushPage(this.holder.activity, "premium", "social_quiz", null, 28);
      }

      return Unit.INSTANCE;
   }
}
