// Stand-in for the ad SDK's ad request. No ad network is asked, so nothing of it is read.
package adsdk;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class AdRequestConfig {
    public AdRequestConfig(String adUnitId, Set keywords, String contentUrl, Map extras, Bundle networkExtras,
                           Set neighboringUrls, Set categoryExclusions, Map customTargeting, String requestAgent) {
    }
}
