// Stand-in for the ad SDK's error of an ad that failed to show. The stand-in shows no ad.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {
    public int code;
    public String message;
}
