// Stand-in for the ad SDK's server-side verification options of a rewarded ad (user id, custom data).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public final class ServerSideVerificationOptions {
    public ServerSideVerificationOptions(String userId, String customData) {
    }
}
