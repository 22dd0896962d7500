// Stand-in for the ad SDK's app-open ad. There are no ads here: a load never finds one.
package s3;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public interface b_2 {
    static void load(Context context, String adUnitId, MobileAds.LoadCallback<b_2> callback) {
        MobileAds.noFill("app-open", callback);
    }
}
