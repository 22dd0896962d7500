// Stand-in for the ad SDK's interstitial ad. There are no ads here: a load never finds one.
package a4;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public interface b_2 {
    static void load(Context context, String adUnitId, MobileAds.LoadCallback<b_2> callback) {
        MobileAds.noFill("interstitial", callback);
    }
}
