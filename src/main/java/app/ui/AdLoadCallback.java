/*
 * Listens for an interstitial leaving the screen, whether it was dismissed or failed to show. In
 * both cases it posts a DestroyRunnable bound to the same AdManager and ad to the activity
 * handler, with kind 1 for the failure and 0 for the dismissal.
 */
package app.ui;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

// Either way the ad ends, its cleanup runs on the main thread.
public final class AdLoadCallback implements u3.c_2 {
    public final AdManager host;
    public final InterstitialAd source;

    public AdLoadCallback(AdManager adManager, InterstitialAd adVar) {
        this.host = adManager;
        this.source = adVar;
    }

    @Override // u3.c_2
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        g7.i_2.e(error, "error");
        AdManager adManager = this.host;
        // Posting defers the cleanup to the handler's thread instead of running it inside this
        // callback.
        adManager.activity.handler.post(new DestroyRunnable(adManager, this.source, 1));
    }

    @Override // u3.c_2
    public final void onAdDismissedFullScreenContent() {
        AdManager adManager = this.host;
        adManager.activity.handler.post(new DestroyRunnable(adManager, this.source, 0));
    }
}
