// Stand-in for the ad SDK's entry point. There is no ad network here: start-up has nothing to do,
// and every ad load reports that no ad was found.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Told how an ad load ended. */
    public interface LoadCallback<T> {
        void onAdLoaded(T ad);

        void onAdFailedToLoad(String message);
    }
}
