// Stand-in for the ad SDK's ad objects that MainActivity casts a loaded ad to. The stand-in never
// loads an ad, so these are never made; they only let the code that would show one compile.
package dramerex

import android.app.Activity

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

class xh1 : yu {
    @JvmField val b_3 = AdPresenter()
    @JvmField val c = AdCallbackSlot()
    override fun destroy() {}
    companion object {
        @JvmField val e = arrayOfNulls<Any>(1)
    }
}

class ah : yu {
    @JvmField val b_3 = AdPresenter()
    @JvmField val c = AdCallbackSlot()
    override fun destroy() {}
    companion object {
        @JvmField val e = arrayOfNulls<Any>(1)
    }
}
