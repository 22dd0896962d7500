// Stand-in for the ad SDK's ad request. No ad network is asked, so nothing of it is read.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class AdRequest {
    public AdRequest(String adUnitId, Set keywords, String contentUrl, Map extras, Bundle networkExtras,
                     Set neighboringUrls, Set categoryExclusions, Map customTargeting, String requestAgent) {
    }
}
