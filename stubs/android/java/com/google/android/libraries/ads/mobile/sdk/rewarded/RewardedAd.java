// Stand-in for the ad SDK's rewarded ad. There are no ads here: a load never finds one.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface RewardedAd {
    static void load(AdRequest request, MobileAds.LoadCallback<RewardedAd> callback) {
        MobileAds.noFill("rewarded", callback);
    }
}
