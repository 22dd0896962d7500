// Stand-in for the ad SDK's banner view. There are no ads here: a load never finds one, so the
// view stays empty.
package t3;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class b_2 extends FrameLayout {
    public b_2(Context context) {
        super(context);
    }

    public void load(String adUnitId, MobileAds.LoadCallback<b_2> callback) {
        MobileAds.noFill("banner", callback);
    }

    /** Destroys the banner. */
    public void c() {
        removeAllViews();
    }
}
