/*
 * Pairs an AdManager with the ad object it was made for. This class only holds the two references
 * and has no methods.
 */
package app.ui;

/** The event callback set on an interstitial before it shows; the ad SDK calls it. */
public final class InterstitialCallback {
    public final AdManager ads;
    public final Object ad;

    public InterstitialCallback(AdManager ads, Object ad) {
        this.ads = ads;
        this.ad = ad;
    }
}
