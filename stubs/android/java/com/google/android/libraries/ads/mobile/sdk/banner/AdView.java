// Stand-in for the ad SDK's banner view. There are no ads here: a load never finds one, so the
// view stays empty.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void load(String adUnitId, MobileAds.LoadCallback<AdView> callback) {
        MobileAds.noFill("banner", callback);
    }

    /** Destroys the banner. */
    public void destroy() {
        removeAllViews();
    }
}
