/*
 * Starts one of three ad loads for the shared AdManager, chosen by mode: 0 requests an
 * interstitial, 1 an app-open ad, and any other value rebuilds and loads a banner sized to the
 * shell. Each branch takes an ActionCallback as its argument and either invokes it directly when
 * nothing is loaded or passes it on to the load callback, retry or failure handler. The state that
 * decides whether to skip a load lives on AdManager: interstitialAd, appOpenAd, banner,
 * bannerContainer, bannerWidthDp, bannerLoaded and nextBannerTime.
 */
package app.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalrinex.nativeapp.MainActivity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import ads.appopen.AppOpenLoader;
import ads.banner.BannerCallback;
import ads.callback.AdLoadCallback;
import ads.interstitial.InterstitialLoader;
import ads.render.AdSize;
import ads.render.BannerRequest;
import ads.render.BannerView;
import ads.request.AdRequest;
import core.Unit;
import functions.ActionCallback;
import functions.OneArgAction;
import lists.ListFactory;
import util.AppUtils;

public final class AdRequestAction implements OneArgAction {
   public final int mode;
   
   public final AdManager host;
   
   public AdRequestAction(AdManager host, int mode) {
      this.mode = mode;
      this.host = host;
   }
   
   @Override
   public final Object invoke(Object obj) {
      int i = this.mode;
      AdManager adManager = this.host;
      Unit unit = Unit.INSTANCE;
      switch (i) {
         case 0: {
            ActionCallback done = (ActionCallback)obj;
            // The request is skipped when ads are hidden or an interstitial is already held; done
            // still runs so the caller is not left waiting.
            if (!adManager.adsHidden() && adManager.interstitialAd == null) {
               try {
                  AdRequest adRequest = new AdRequest("YOUR_INTERSTITIAL_AD_UNIT_ID", new LinkedHashSet(), null, new LinkedHashMap(), new Bundle(), new HashSet(), new HashSet(), new LinkedHashMap(), null);
                  InterstitialLoader.load(adRequest, new AdLoadCallback(adManager, done, 26, false));
               } catch (Exception exception) {
                  Log.w("SampleAds", "Interstitial request failed", (Throwable)exception);
                  // A synchronous failure hands done to scheduleRetry instead of invoking it here,
                  // unlike the app-open branch.
                  AdManager.scheduleRetry(adManager, done);
               }
            } else {
               done.invoke();
            }

            return unit;
         }
         case 1: {
            ActionCallback done = (ActionCallback)obj;
            // This branch also needs no cached app-open ad and the call with "useAppOpenAds" and
            // "1" to return true.
            if (!adManager.adsHidden() && adManager.appOpenAd == null && com.google.android.gms.internal.auth.b_2.m(adManager.activity, "useAppOpenAds", "1")) {
               try {
                  AdRequest adRequest = new AdRequest("YOUR_APP_OPEN_AD_UNIT_ID", new LinkedHashSet(), null, new LinkedHashMap(), new Bundle(), new HashSet(), new HashSet(), new LinkedHashMap(), null);
                  AppOpenLoader.load(adRequest, new com.google.android.gms.internal.measurement.q4_2(adManager, 22, done));
               } catch (Exception exception) {
                  Log.w("SampleAds", "App-open request failed", (Throwable)exception);
                  // App-open failures are not retried; done runs at once.
                  done.invoke();
               }
            } else {
               done.invoke();
            }

            return unit;
         }
         default: {
            ActionCallback done = (ActionCallback)obj;
            MainActivity mainActivity = adManager.activity;
            // Banner work waits until the elapsed-realtime clock reaches nextBannerTime; that
            // clock counts through sleep and ignores wall-clock changes.
            if (!adManager.adsHidden() && SystemClock.elapsedRealtime() >= adManager.nextBannerTime) {
               // usable width of the shell in dp
               i = (int)((mainActivity.getShell().getWidth() - mainActivity.getShell().getPaddingLeft() - mainActivity.getShell().getPaddingRight()) / mainActivity.getResources().getDisplayMetrics().density);
               // A banner is rebuilt only for a positive width when none exists or the width
               // changed; e.g. a 1080px shell with 24px padding on each side at density 3.0 gives
               // (1080-48)/3 = 344dp, and a later call at the same 344 goes straight to done.
               if (i > 0 && (adManager.banner == null || i != adManager.bannerWidthDp)) {
                  FrameLayout container = adManager.bannerContainer;
                  // The container is created once, starts GONE (8), and is appended to the shell
                  // with MATCH_PARENT width and WRAP_CONTENT height.
                  if (container == null) {
                     container = new FrameLayout(mainActivity);
                     container.setVisibility(8);
                     adManager.bannerContainer = container;
                     mainActivity.getShell().addView(container, new LinearLayout.LayoutParams(-1, -2));
                  }

                  BannerView bannerView1 = adManager.banner;
                  if (bannerView1 != null) {
                     // Any previous banner is destroyed and the container emptied before the new
                     // one is added, and bannerLoaded is reset so the new banner counts as not yet
                     // loaded.
                     bannerView1.destroy();
                  }

                  container.removeAllViews();
                  adManager.bannerLoaded = false;
                  adManager.bannerWidthDp = i;
                  AdSize adSize = AdSize.STANDARD;
                  // The size comes from the dp width; the new view is centred (gravity 17) at that
                  // size's pixel dimensions.
                  adSize = AppUtils.bannerSize(mainActivity, i, 0);
                  BannerView bannerView = new BannerView(mainActivity);
                  adManager.banner = bannerView;
                  container.addView(bannerView, new FrameLayout.LayoutParams(adSize.getWidthPx(mainActivity), adSize.getHeightPx(mainActivity), 17));

                  try {
                     List sizes = ListFactory.listOf(adSize);
                     BannerRequest bannerRequest = new BannerRequest("YOUR_BANNER_AD_UNIT_ID", new LinkedHashSet(), null, new LinkedHashMap(), new Bundle(), new HashSet(), new HashSet(), new LinkedHashMap(), null, adSize, sizes, null, false);
                     // BannerCallback gets the view, done, the size and the container, so
                     // completion of the load is reported through it.
                     bannerView.load(bannerRequest, new BannerCallback(adManager, bannerView, done, adSize, container));
                  } catch (Exception exception) {
                     Log.w("SampleAds", "Banner request failed", (Throwable)exception);
                     // A synchronous failure tears the banner down through onBannerFailed, which
                     // also receives done.
                     AdManager.onBannerFailed(adManager, bannerView, container, done);
                  }

                  // Runs whether the load started or failed synchronously, after bannerLoaded was
                  // cleared.
                  adManager.updateBannerVisibility();
               } else {
                  // A zero width (for example before the shell is laid out) or an unchanged width
                  // reloads nothing.
                  done.invoke();
               }
            } else {
               done.invoke();
            }

            return unit;
         }
      }
   }
}
