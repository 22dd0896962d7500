/*
 * Every kind works only through AdManager's fields and methods. Kind 2 runs on the executor, and
 * the rest run where they are posted.
 */
package app.ui;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

/**
 * AdManager's posted work, chosen by kind: 0 retries the interstitial load, 1 retries the banner,
 * 2 starts the ad SDK off the main thread and then loads, and 5 runs once after the first draw.
 */
public final class AdRunnable implements Runnable {
    public final AdManager manager;
    public final int kind;

    public AdRunnable(AdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AdManager manager = this.manager;
        switch (kind) {
            case 0:
                // The retry handle is cleared before reloading, so a failure inside
                // loadInterstitial can schedule a new retry.
                manager.retryTask = null;
                manager.loadInterstitial();
                break;
            case 1:
                // The banner retry handle is cleared first, for the same reason as the
                // interstitial one.
                manager.bannerRetry = null;
                manager.loadBanner();
                break;
            case 2:
                // Runs on the activity's executor; the loads start back on the main thread.
                MobileAds.initialize(manager.activity);
                // sdkReady is set on the main thread just before loadAll, so loadAll already sees
                // it.
                manager.activity.handler.post(() -> {
                    manager.sdkReady = true;
                    manager.loadAll();
                });
                break;
            // Every kind other than 0 to 2 takes this path, not only kind 5.
            default:
                // From the first draw on, the manager's screen is up and loads may start.
                manager.resumed = true;
                manager.loadAll();
                break;
        }
    }
}
