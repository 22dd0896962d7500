package timers

import app.ui.UiCallback
import com.zalrinex.nativeapp.MainActivity

/**
 * The unread-count poll behind the tab badges: asks the server for the signed-in user's counts
 * now and every [INTERVAL_MS] while the activity is in front (restartTicker starts it on resume,
 * onPause removes it). The reply goes to UiCallback kind 5, which stores it as unreadCounts.
 */
class Ticker(private val activity: MainActivity) : Runnable {
    override fun run() {
        val userId = activity.prefs.getString("userId")
        if (activity.prefs.isLoggedIn()) activity.api.request("getUnreadCounts", emptyMap(), null, UiCallback(activity, 5, userId))
        activity.handler.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val INTERVAL_MS = 30_000L
    }
}
