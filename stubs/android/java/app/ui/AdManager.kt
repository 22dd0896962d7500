// Stand-in for the app's ad manager: the ad network's SDK can't be had here, so no ad is ever
// loaded or shown. It keeps the state MainActivity reads and writes, and answers as an app with
// ads never ready. The app's own AdManager.java stays out of the build (see README).
package app.ui

import android.view.ViewTreeObserver
import com.zalrinex.nativeapp.MainActivity

class AdManager(@JvmField val activity: MainActivity) {
    @JvmField var destroyed = false
    @JvmField var showingFullScreen = false
    @JvmField var suppressed = false
    @JvmField var cooldownStart = 0L
    @JvmField var lastFullScreenAt = 0L
    @JvmField var expectingResult = false
    @JvmField var hasResumedOnce = false
    @JvmField var adsReady = false
    @JvmField var retryCount = 0
    @JvmField var interstitialAd: Any? = null
    @JvmField var appOpenAd: Any? = null
    @JvmField var bannerView: dramerex.yu? = null
    @JvmField var dismissAction: (() -> Unit)? = null
    @JvmField var retryRunnable: Runnable? = null
    @JvmField var refreshRunnable: Runnable? = null
    @JvmField val drawListener = ViewTreeObserver.OnDrawListener { }
    @JvmField val adScheduler = AdScheduler()
    /** Read by MarketAction's ad gate; the stand-in is never ready to show an ad. */
    @JvmField var released = false
    @JvmField var ready = false
    @JvmField var showing = false
    @JvmField val consent = Consent()

    /** Ads are hidden for subscribers and where the server turned them off. */
    fun isAdFree(): Boolean = activity.prefs.isAdFree()
    fun requestConsentAndAds() {}
    fun loadInterstitial() {}
    fun loadAppOpenAd() {}
    fun refreshBanner() {}
    fun updateBannerVisibility() {}

    class AdScheduler {
        @JvmField var destroyed = false
        @JvmField val pending = ArrayList<Any>()
        @JvmField var current: Any? = null
        @JvmField var onCancel: (() -> Unit)? = null
        fun reset() {}
    }

    class Consent {
        fun canRequestAds(): Boolean = false
    }
}

/** Full-screen ad callbacks; with no ad ever shown, nothing calls them. */
class InterstitialCallback(val ads: AdManager, val ad: Any)
class AppOpenCallback(val ads: AdManager, val ad: Any)
