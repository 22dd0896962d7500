/*
 * The callback is a plain holder pairing the manager with the ad it belongs to; the ad is kept as
 * Object.
 */
package app.ui;

/** The event callback set on an app-open ad before it shows; the ad SDK calls it. */
public final class AppOpenCallback {
    public final AdManager ads;
    public final Object ad;

    public AppOpenCallback(AdManager ads, Object ad) {
        this.ads = ads;
        this.ad = ad;
    }
}
