/*
 * Enumerates four ad format constants: rewarded, banner, interstitial and app-open.
 */
package app.ui;

public enum AdFormat {
    REWARDED,
    BANNER,
    INTERSTITIAL,
    APP_OPEN
}
