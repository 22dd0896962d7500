/*
 * AdManager builds the action with a kind. When invoked with the action that frees the load queue,
 * it starts one SDK load and returns Unit right away, and the callbacks finish later. Every
 * callback path ends in done, either directly or by passing it to scheduleRetry or onBannerFailed.
 * Results go back into the manager's fields. Each success checks destroyed and adsHidden, so an ad
 * that arrives when ads are no longer wanted is destroyed instead of kept.
 */
package app.ui;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.zalrinex.nativeapp.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One ad load that loadQueue runs, handed the action that frees the queue once the load has ended:
 * kind 0 loads an interstitial, 1 an app-open ad and 2 a banner.
 */
public final class AdLoadAction implements Function1 {
    public final AdManager manager;
    public final int kind;

    public AdLoadAction(AdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument must be a Function0; any other type fails this cast.
        Function0 done = (Function0) argument;
        AdManager manager = this.manager;
        MainActivity activity = manager.activity;
        switch (kind) {
            case 0:
                InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new MobileAds.LoadCallback<InterstitialAd>() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // A load resets the retries; the ad is kept only while ads are still wanted.
                        manager.retryCount = 0;
                        if (!manager.destroyed && !manager.adsHidden()) {
                            manager.interstitialAd = ad;
                        } else {
                            ((dramerex.yu) ad).destroy();
                        }
                        // done runs on both branches, after the ad has been kept or destroyed.
                        done.invoke();
                    }

                    @Override
                    public void onAdFailedToLoad(String message) {
                        Log.w("ZalrinexAds", "Interstitial load failed: " + message);
                        // done is not called here; it is passed to scheduleRetry instead.
                        AdManager.scheduleRetry(manager, done);
                    }
                });
                break;
            case 1:
                AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", new MobileAds.LoadCallback<AppOpenAd>() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is kept only if the manager is alive, ads are not hidden and the
                        // useAppOpenAds check passes; otherwise it is destroyed.
                        if (!manager.destroyed && !manager.adsHidden() && com.google.android.gms.internal.auth.b_2.m(activity, "useAppOpenAds", "1")) {
                            manager.appOpenAd = ad;
                        } else {
                            ((dramerex.yu) ad).destroy();
                        }
                        done.invoke();
                    }

                    @Override
                    public void onAdFailedToLoad(String message) {
                        // A failed app-open load is not retried.
                        Log.w("ZalrinexAds", "App-open load failed: " + message);
                        // done is still called, so the queue moves on even though there is no
                        // retry.
                        done.invoke();
                    }
                });
                break;
            default: {
                // The container is created on the first banner load and reused by every later one.
                FrameLayout container = manager.bannerContainer;
                if (container == null) {
                    // Under the pages, full width; hidden until a banner has loaded.
                    container = new FrameLayout(activity);
                    container.setVisibility(8);
                    manager.bannerContainer = container;
                    // The container is added to the activity's shell once, together with its
                    // creation.
                    activity.getShell().addView(container, new LinearLayout.LayoutParams(-1, -2));
                }
                // Any earlier banner is destroyed and all views removed before the new one is
                // added, so the container holds at most one banner.
                if (manager.banner != null) {
                    manager.banner.destroy();
                }
                container.removeAllViews();
                // bannerLoaded stays false until this new load succeeds.
                manager.bannerLoaded = false;
                // This is the width in dp of the shell's content area. For example, 1080 px wide,
                // no padding and density 2.75 gives 392.7, truncated to 392.
                manager.bannerWidthDp = (int) ((activity.getShell().getWidth() - activity.getShell().getPaddingLeft() - activity.getShell().getPaddingRight())
                        / activity.getResources().getDisplayMetrics().density);
                AdView banner = new AdView(activity);
                manager.banner = banner;
                container.addView(banner, new FrameLayout.LayoutParams(-1, -2, 17));
                // box is an unchanging copy of container for the callback, because container may
                // be reassigned above and so cannot be captured.
                FrameLayout box = container;
                banner.load("YOUR_BANNER_AD_UNIT_ID", new MobileAds.LoadCallback<AdView>() {
                    @Override
                    public void onAdLoaded(AdView ad) {
                        // A banner replaced or torn down meanwhile only frees the queue.
                        if (!manager.destroyed && manager.banner == ad) {
                            // A success resets the banner backoff to 30 s and clears the next
                            // scheduled time before the visibility is updated.
                            manager.bannerLoaded = true;
                            manager.bannerBackoff = 30000L;
                            manager.nextBannerTime = 0L;
                            manager.updateBannerVisibility();
                        }
                        done.invoke();
                    }

                    @Override
                    public void onAdFailedToLoad(String message) {
                        Log.w("ZalrinexAds", "Banner load failed: " + message);
                        // The AdView that failed is compared with the current banner. A load that
                        // was replaced, or a torn-down manager, only frees the queue.
                        if (!manager.destroyed && manager.banner == banner) {
                            AdManager.onBannerFailed(manager, banner, box, done);
                        } else {
                            done.invoke();
                        }
                    }
                });
                break;
            }
        }
        // Unit returns as soon as the load has started, without waiting for it to end.
        return kotlin.Unit.INSTANCE;
    }
}
