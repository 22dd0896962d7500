// Stand-in for the ad SDK's rewarded ad loader. There are no ads here: a load never finds one.
package rewarded;

import adsdk.AdRequestConfig;

import com.google.android.gms.ads.MobileAds;

public final class RewardedLoader {
    private RewardedLoader() {
    }

    public static void load(AdRequestConfig request, MobileAds.LoadCallback<d4.c_2> callback) {
        MobileAds.noFill("rewarded", callback);
    }
}
