// Stand-in for the ad SDK's interstitial ad. There are no ads here: a load never finds one.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

public interface InterstitialAd {
    static void load(Context context, String adUnitId, MobileAds.LoadCallback<InterstitialAd> callback) {
        MobileAds.noFill("interstitial", callback);
    }
}
