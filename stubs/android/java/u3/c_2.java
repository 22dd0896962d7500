// Stand-in for the ad SDK's full-screen ad events: the ad failed to show, or it was dismissed.
package u3;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface c_2 {
    void onAdFailedToShowFullScreenContent(FullScreenContentError error);

    void onAdDismissedFullScreenContent();
}
