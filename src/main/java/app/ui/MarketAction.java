/*
 * Two ad-related actions. Kind 0 returns a Boolean saying whether a full-screen ad may be shown
 * now, and any other kind opens a store listing URL through the activity.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

public final class MarketAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final AdManager ads;

   public MarketAction(AdManager ads, int kind) {
      this.kind = kind;
      this.ads = ads;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            AdManager ads = this.ads;
            MainActivity activity;
            boolean canShow;
            // Every condition must hold: the manager is not destroyed, the SDK is ready, the
            // activity is resumed, prefs allow ads, no full-screen ad is showing, and the final
            // consentInformation call returns true. Evaluation stops at the first one that fails.
            if (!ads.destroyed && ads.sdkReady && (activity = ads.activity).resumed && activity.getPrefs().showAds() && !ads.showingFullScreen && ads.consentInformation.a()) {
               canShow = true;
            } else {
               canShow = false;
            }
            return canShow;
         }
         default:
            this.ads.activity.openUrl("market://details?id=com.example.otherapp");
            return kotlin.Unit.INSTANCE;
      }
   }
}
