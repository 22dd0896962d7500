// Stand-in for the ad SDK's full-screen ad activity; the stand-in ads never start it.
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdActivity extends android.app.Activity {
}
