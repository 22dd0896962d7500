// Stand-in for the ad SDK's ad objects that MainActivity and RewardedLoadTask cast a loaded ad to.
// The stand-in never loads an ad, so these are never made; they only let the code that would show one compile.
package dramerex

import android.app.Activity

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

interface yu {
    fun destroy()
    fun c() = destroy()
}

class AdPresenter {
    @JvmField var n = false
    @JvmField var o = false
    fun a(activity: Activity) {}
}

class AdCallbackSlot {
    fun setValue(ad: Any, property: Any?, callback: Any) {}
}

/** A full-screen ad: b_3 shows it, c holds its event callback. */
open class FullScreenAd : yu {
    @JvmField val b_3 = AdPresenter()
    @JvmField val c = AdCallbackSlot()
    override fun destroy() {}
}

/** An interstitial ad. */
class xh1 : FullScreenAd(), InterstitialAd {
    companion object {
        @JvmField val e = arrayOfNulls<Any>(1)
    }
}

/** An app-open ad. */
class ah : FullScreenAd(), AppOpenAd {
    companion object {
        @JvmField val e = arrayOfNulls<Any>(1)
    }
}

/** A rewarded ad: b_3 shows it, c holds its event callback. */
class oo : by2(), RewardedAd {
    @JvmField val b_3 = gh1()
}

open class by2 : yu {
    @JvmField val c = AdCallbackSlot()
    override fun destroy() {}

    companion object {
        @JvmField val e = arrayOfNulls<Any>(1)
    }
}

/** Shows a rewarded ad: p holds its verification options, j() its reward listener. */
class gh1 {
    @JvmField val p = a33()
    private val reward = ih0()
    fun j() = reward
    fun a(activity: Activity) {}
}

class a33 {
    @JvmField val a = AdCallbackSlot()

    companion object {
        @JvmField val b_3 = arrayOfNulls<Any>(1)
    }
}

class ih0 {
    @JvmField var o: Any? = null
}
