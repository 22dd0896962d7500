/*
 * Drives the app's ads: it gathers user consent, starts the ads SDK, and loads a banner, an
 * interstitial and an app-open ad through one shared RequestQueue. requestConsentAndAds is the
 * entry point. Once consent is usable it calls startAds, which sets adsStarted and posts setup to
 * the activity's executor; after that, calls to it go straight to loadAll. Each load method checks
 * destroyed, sdkReady and adsHidden before enqueuing its format, so nothing is requested for
 * hidden ads or a torn-down manager. Failures are paced two ways: scheduleRetry steps through
 * fixed delays, while onBannerFailed applies a doubling banner backoff.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.ump.ConsentRequestParameters;
import com.zalrinex.nativeapp.MainActivity;

import json.JsonUtil;

import java.util.Queue;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdManager {
    public boolean adsStarted;
    public boolean consentRequested;
    public boolean sdkReady;
    public boolean destroyed;
    public AdView banner;
    public FrameLayout bannerContainer;
    /**
     * loadBanner compares this width in dp with the current usable width; a different width
     * triggers a new banner load.
     */
    public int bannerWidthDp;
    public boolean bannerLoaded;
    public AdRunnable bannerRetry;
    /**
     * An elapsedRealtime value before which loadBanner does nothing; onBannerFailed pushes it
     * forward by the current backoff.
     */
    public long nextBannerTime;
    public AdRunnable retryTask;
    /**
     * Index into retryDelays for the next scheduleRetry call; it grows by one on every call,
     * including calls that post nothing.
     */
    public int retryCount;
    public InterstitialAd interstitialAd;
    public AppOpenAd appOpenAd;
    public boolean showingFullScreen;
    public long lastFullScreenAt;
    public long lastAppOpenAt;
    public boolean appOpenPending;
    public boolean interstitialPending;
    public boolean resumed;
    public boolean rewardedLoading;
    public RewardedCancelAction rewardedRequest;
    public final MainActivity activity;
    public final com.google.android.gms.internal.consent_sdk.b3_2 consentInformation;
    /**
     * Wait in ms before the next banner retry; it starts at 30000 and doubles on each banner
     * failure, up to 120000.
     */
    public long bannerBackoff;
    /**
     * Delays in ms for the first, second and third scheduleRetry call; later calls post no retry.
     */
    public final long[] retryDelays;
    public final RequestQueue loadQueue;
    public final PostDrawListener drawListener;
    /** Set once the first draw has posted its task (PostDrawListener). */
    public boolean drawPosted;
    /** Blocks full-screen ads besides destroyed; nothing sets it in this version. */
    public boolean suppressed;
    /** Start of the 60 s cool-down before an interstitial, the cross-promotion popup or an app-open ad. */
    public long cooldownStart;
    /** The next onResume is a return from a picker or share sheet, not an app open. */
    public boolean expectingResult;
    /** The first onResume never shows an app-open ad. */
    public boolean hasResumedOnce;
    /** Closes UI an ad put up, on pause or destroy; null while there is none. */
    public kotlin.jvm.functions.Function0 dismissAction;

    public AdManager(MainActivity activity) {
        this.activity = activity;
        consentInformation = (com.google.android.gms.internal.consent_sdk.b3_2) ((com.google.android.gms.internal.consent_sdk.k7_2) com.google.android.gms.internal.consent_sdk.d_2.q(activity).h)
                .c();
        bannerBackoff = 30000L;
        retryDelays = new long[]{3000L, 10000L, 30000L};
        ElapsedRealtimeFunction clock = ElapsedRealtimeFunction.INSTANCE;
        timers.DelayScheduler delayFunction = new timers.DelayScheduler(2, this);
        MarketAction marketAction = new MarketAction(this, 0);
        loadQueue = new RequestQueue(delayFunction, marketAction);
        drawListener = new PostDrawListener(this);
        activity.getShell().getViewTreeObserver().addOnDrawListener(drawListener);
        activity.getShell().addOnLayoutChangeListener(new LayoutChangeListener(0, this));
    }

    // Retries after the next delay in retryDelays until all delays are used up.
    public static final void scheduleRetry(AdManager manager, kotlin.jvm.functions.Function0 callback) {
        AdRunnable retry = manager.retryTask;
        Handler handler = manager.activity.handler;
        // Any retry already posted is cancelled first, so at most one retry task from here is
        // pending at a time.
        if (retry != null) {
            handler.removeCallbacks(retry);
        }
        Long delay = null;
        manager.retryTask = null;
        long[] delays = manager.retryDelays;
        int attempt = manager.retryCount;
        manager.retryCount = attempt + 1;
        // The bounds check picks this attempt's delay: attempt 0 waits 3000 ms, 1 waits 10000 ms
        // and 2 waits 30000 ms. Attempt 3 or later leaves delay null, so nothing is posted.
        if (attempt >= 0 && attempt < delays.length) {
            delay = delays[attempt];
        }
        if (delay != null && !manager.destroyed) {
            AdRunnable runnable = new AdRunnable(manager, 0);
            handler.postDelayed(runnable, delay.longValue());
            manager.retryTask = runnable;
        }
        // The callback runs whether or not a retry was posted.
        callback.invoke();
    }

    public static final void onBannerFailed(AdManager manager, AdView bannerAd, FrameLayout container, kotlin.jvm.functions.Function0 callback) {
        // Tears down the failed banner and hides its container (8 is View.GONE), so no empty slot
        // stays on screen.
        manager.bannerLoaded = false;
        Handler handler = manager.activity.handler;
        manager.banner = null;
        bannerAd.destroy();
        container.removeAllViews();
        container.setVisibility(8);
        // Until this time passes, loadBanner skips any banner load requested in the meantime.
        manager.nextBannerTime = SystemClock.elapsedRealtime() + manager.bannerBackoff;
        AdRunnable pending = manager.bannerRetry;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        AdRunnable retry = new AdRunnable(manager, 1);
        // The retry waits the backoff as it was before doubling, so successive failures wait 30 s,
        // 60 s, 120 s, then 120 s each time.
        handler.postDelayed(retry, manager.bannerBackoff);
        manager.bannerRetry = retry;
        // Double the banner backoff, capped at two minutes.
        long doubled = manager.bannerBackoff * 2;
        manager.bannerBackoff = doubled > 120000L ? 120000L : doubled;
        callback.invoke();
    }

    public static final void onRewardEnded(kotlin.jvm.internal.Ref.BooleanRef pending, AdManager manager, kotlin.jvm.functions.Function0 callback, kotlin.jvm.internal.Ref.ObjectRef timeout) {
        // pending is shared by everything that can end the same rewarded request, so only the
        // first caller clears state and runs the callback; later calls return at once.
        if (!pending.element) {
            return;
        }
        pending.element = false;
        manager.rewardedLoading = false;
        manager.rewardedRequest = null;
        // The timeout runnable, if one was set, is removed so it cannot fire after the request has
        // already ended.
        Runnable runnable = (Runnable) timeout.element;
        if (runnable != null) {
            manager.activity.handler.removeCallbacks(runnable);
        }
        RequestQueue queue = manager.loadQueue;
        queue.pendingRequests.remove(AdFormat.REWARDED);
        callback.invoke();
    }

    public final boolean adsHidden() {
        MainActivity activity = this.activity;
        // Either isAdFree or the hideAds flag is enough to stop ad loading.
        return activity.getPrefs().isAdFree() || activity.getPrefs().getFlag("hideAds");
    }

    public final void requestConsentAndAds() {
        if (!destroyed && !adsHidden()) {
            // Once ads have started, repeat calls skip consent and only reload what is missing,
            // then kick the queue.
            if (adsStarted) {
                loadAll();
                loadQueue.schedule();
                return;
            }
            // The consent request goes out only while consentRequested is false. startAds resets
            // it when consent is not yet usable, which lets a later call ask again.
            if (!consentRequested) {
                consentRequested = true;
                com.google.android.gms.internal.consent_sdk.b3_2 info = consentInformation;
                MainActivity activity = this.activity;
                ConsentRequestParameters params = new ConsentRequestParameters(12);
                StateHolder onSuccess = new StateHolder(this);
                StateHolder onFailure = new StateHolder(this);
                synchronized (info.c) {
                    info.e = true;
                }
                ((Queue) info.d.f.get()).add(System.currentTimeMillis());
                com.google.android.gms.internal.consent_sdk.d_2 loader = info.b;
                com.google.android.gms.internal.consent_sdk.n7_2 task = new com.google.android.gms.internal.consent_sdk.n7_2(loader,
                        activity, params, onSuccess, onFailure, 0);
                ((Executor) loader.c).execute(task);
                // If consentInformation.a() is already true right after the request is submitted,
                // ads start without waiting for the StateHolder callbacks.
                if (consentInformation.a()) {
                    startAds();
                    return;
                }
            }
        }
    }

    public final void loadAppOpen() {
        // Only one app-open ad is held at a time. Loading also needs the "useAppOpenAds" check
        // against "1" to pass.
        if (!destroyed && sdkReady && !adsHidden() && appOpenAd == null && com.google.android.gms.internal.auth.b_2.m(this.activity, "useAppOpenAds", "1")) {
            AdLoadAction action = new AdLoadAction(this, 1);
            loadQueue.enqueue(AdFormat.APP_OPEN, action);
        }
    }

    public final void loadBanner() {
        // Skipped while a failure backoff is running, that is, until elapsedRealtime reaches
        // nextBannerTime.
        if (!destroyed && sdkReady && !adsHidden() && SystemClock.elapsedRealtime() >= nextBannerTime) {
            MainActivity activity = this.activity;
            // Usable width of the shell in dp.
            int widthDp = (int) ((activity.getShell().getWidth() - activity.getShell().getPaddingLeft() - activity.getShell().getPaddingRight())
                    / activity.getResources().getDisplayMetrics().density);
            // Before layout the width is 0 and nothing loads. For example, a 1080 px shell with no
            // padding at density 2.75 gives 392 dp; a new banner is requested only if none is held
            // or the held one was made for another width.
            if (widthDp > 0 && (banner == null || widthDp != this.bannerWidthDp)) {
                AdLoadAction action = new AdLoadAction(this, 2);
                loadQueue.enqueue(AdFormat.BANNER, action);
            }
        }
    }

    public final void loadInterstitial() {
        // A new interstitial loads only after interstitialAd has been set back to null.
        if (!destroyed && sdkReady && !adsHidden() && interstitialAd == null) {
            AdLoadAction action = new AdLoadAction(this, 0);
            loadQueue.enqueue(AdFormat.INTERSTITIAL, action);
        }
    }

    public final void startAds() {
        if (!destroyed && !adsStarted && !adsHidden()) {
            if (!consentInformation.a()) {
                consentRequested = false;
                return;
            }
            // adsStarted is set before the setup is posted, so a second call made during setup
            // does not post it twice.
            adsStarted = true;
            activity.executor.execute(new AdRunnable(this, 2));
        }
    }

    public final void loadAll() {
        // No loads happen unless the activity is resumed.
        if (!destroyed && sdkReady && resumed) {
            RequestQueue queue = loadQueue;
            // The queue is armed only once, with ready set and a deadline 3000 ms from now. This
            // is skipped if the queue is paused or already ready.
            if (!queue.ready && !queue.paused) {
                queue.ready = true;
                queue.deadline = ((Number) ElapsedRealtimeFunction.INSTANCE.invoke()).longValue() + 3000L;
                queue.schedule();
            }
            loadBanner();
            loadInterstitial();
            loadAppOpen();
        }
    }

    // Shows the banner container only on the listed pages.
    public final void updateBannerVisibility() {
        View container = this.bannerContainer;
        if (container != null) {
            int visibility;
            // The container is shown (0, View.VISIBLE) only when a banner is loaded, ads are not
            // hidden, the banner preference is on and the top page is listed; otherwise it is GONE
            // (8).
            if (bannerLoaded && !adsHidden()) {
                MainActivity activity = this.activity;
                if (activity.getPrefs().isBannerEnabled()) {
                    Iterable pages = (Iterable) kotlin.collections.CollectionsKt.listOf(new String[]{"home", "profile", "posts", "user_posts",
                            "friends", "notifications", "settings", "blocked", "username", "rooms"});
                    RoutePage page = activity.getTopPage();
                    JSONObject json;
                    String pageName;
                    // A missing top page or route gives a null name, which is never in the list,
                    // so the banner hides. A page named "chat", for example, hides it too.
                    if (page != null && (json = page.route) != null) {
                        pageName = JsonUtil.optString(json, "name", "");
                    } else {
                        pageName = null;
                    }
                    if (kotlin.collections.CollectionsKt.contains(pages, pageName)) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }
            } else {
                visibility = 8;
            }
            container.setVisibility(visibility);
        }
    }
}
