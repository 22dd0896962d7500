/*
 * Tears down an app-open ad: it clears the owner's interstitialShowing flag, destroys the ad
 * through a cast to yu, starts loading the next app-open ad and schedules the next one through
 * adScheduler. Both values of mode run this same sequence.
 */
package app.ui;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;

import dramerex.yu;

/** @brief Runnable that marks the ad as no longer showing, destroys it, loads the next app-open ad and schedules the next ad. */
public final class DestroyTask implements Runnable {

    /**
     * Any value leads to the same steps, because both switch branches are identical.
     */
    public final int mode;
    public final AppOpenAd adView;
    public final AdManager owner;

    public DestroyTask(final AdManager owner, final AppOpenAd adView, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final AdManager owner = this.owner;
                // The flag is cleared before the destroy and reload, so while loadAppOpenAd runs,
                // the owner no longer sees an ad as showing.
                owner.interstitialShowing = false;
                ((yu)this.adView).destroy();
                owner.loadAppOpenAd();
                owner.adScheduler.schedule();
                return;
            }
            default: {
                final AdManager owner2 = this.owner;
                owner2.interstitialShowing = false;
                ((yu)this.adView).destroy();
                owner2.loadAppOpenAd();
                owner2.adScheduler.schedule();
                return;
            }
        }
    }

}
