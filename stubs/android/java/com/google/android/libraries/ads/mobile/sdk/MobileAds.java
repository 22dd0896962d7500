// Stand-in for the ad SDK's entry point. There is no ad network here: start-up has nothing to do,
// and every ad load reports through its failure callback that no ad was found. Each load is
// logged (tag "MobileAds"), so the device can tell which loads the app asked for.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Ends a load of that format (interstitial, app-open, banner, rewarded) with no ad. */
    public static <T> void noFill(String format, LoadCallback<T> callback) {
        Log.i("MobileAds", "load " + format + ": no ad");
        callback.onAdFailedToLoad("No fill");
    }

    /** Told how an ad load ended. */
    public interface LoadCallback<T> {
        void onAdLoaded(T ad);

        void onAdFailedToLoad(String message);
    }
}
