/*
 * Releases an interstitial on the handler thread after it ends, then prepares the next one. Both
 * branches clear the showing flag, destroy the ad, start loading the next interstitial and
 * reschedule. Kind 0 is posted on dismissal and kind 1 when the ad failed to show.
 */
package app.ui;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import dramerex.yu;

// Releases the interstitial once it is gone from the screen and queues the next one.
public final class DestroyRunnable implements Runnable {
    public final int kind;
    public final AdManager host;
    public final InterstitialAd ad;

    public DestroyRunnable(AdManager adManager, InterstitialAd adVar, int i2) {
        this.kind = i2;
        this.host = adManager;
        this.ad = adVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdManager adManager;
        switch (this.kind) {
            case 0:
                adManager = this.host;
                // Cleared before loadInterstitial and schedule run, so they run with the flag
                // already false.
                adManager.interstitialShowing = false;
                ((yu) this.ad).destroy();
                // The next ad is requested only after the old one has been destroyed.
                adManager.loadInterstitial();
                adManager.adScheduler.schedule();
                return;
            default:
                adManager = this.host;
                adManager.interstitialShowing = false;
                ((yu) this.ad).destroy();
                adManager.loadInterstitial();
                adManager.adScheduler.schedule();
                return;
        }
    }
}
