// Stand-in for the ad SDK's app-open ad. There are no ads here: a load never finds one.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

public interface AppOpenAd {
    static void load(Context context, String adUnitId, MobileAds.LoadCallback<AppOpenAd> callback) {
        MobileAds.noFill("app-open", callback);
    }
}
