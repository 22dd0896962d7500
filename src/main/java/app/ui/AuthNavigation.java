/*
 * Four no-argument navigation actions for the auth screen, chosen by kind. Kind 0 shows an email
 * address input dialog whose answer goes to ResponseHandler kind 0, and kind 1 starts the screen's
 * sign-in flow. Kind 2 opens the terms page, and any other value opens the login page.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

public final class AuthNavigation implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final AuthScreen screen;

   public AuthNavigation(AuthScreen screen, int kind) {
      this.kind = kind;
      this.screen = screen;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            AuthScreen screen = this.screen;
            com.google.android.gms.internal.play_billing.t1_2.showInputDialog(screen.activity, "email_address", null, new ResponseHandler(screen, 0), 6);
            break;
         }
         case 1:
            this.screen.startGoogleSignIn();
            break;
         case 2:
            MainActivity.pushPage(this.screen.activity, "terms", null, null, 30);
            break;
         default:
            MainActivity.pushPage(this.screen.activity, "login", null, null, 30);
            break;
      }
      return kotlin.Unit.INSTANCE;
   }
}
