/*
 * Receives Firebase Cloud Messaging pushes and sends each one either to the resumed MainActivity
 * as an in-app task or into a system notification that reopens MainActivity with the payload. The
 * companion's activityRef is the only link to the UI, and the in-app path is taken only when it
 * holds a resumed activity. onNewToken keeps the refreshed token in the app session and uploads
 * it.
 */
package com.zalrinex.nativeapp

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalrinex.R
import app.ui.NotificationAdTask
import app.ui.NotificationHelper
import java.lang.ref.WeakReference
import org.json.JSONObject
import app.ads.DispatchRunnable
import json.JsonUtil

class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // The data map becomes one JSONObject so each field read has a fallback, and that same
        // object is forwarded in-app or stored as the intent extra.
        val json = JSONObject(message.data as Map<*, *>)
        // Title comes from the notification part first, then the data "title", then "Zalrinex".
        val title = message.notification?.title ?: JsonUtil.optString(json, "title", "Zalrinex")
        // Body falls back in order: notification body, data "body", data "message", then an empty
        // string.
        val body = message.notification?.body
            ?: JsonUtil.optString(json, "body", JsonUtil.optString(json, "message", ""))
        val app = application as ZalrinexApp
        // Like pushes also queue a main-thread dispatch with the stored userId, and this happens
        // before either return below.
        if (JsonUtil.optString(json, "type", "") in listOf("profile_like", "post_like")) {
            val userId = app.session.getString("userId")
            Handler(Looper.getMainLooper()).post(DispatchRunnable(app, 21, userId))
        }

        // A resumed activity shows the push in-app instead of a system notification.
        val activity = activityRef?.get()
        if (activity != null && activity.resumed) {
            activity.handler.post(NotificationAdTask(activity, app, json, title, body, 5))
            return
        }

        // With app notifications turned off the push is dropped, but the in-app path above has
        // already run.
        if (!(getSystemService(NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
            return
        }

        val intent = Intent(this, MainActivity::class.java)
            .putExtra("push", json.toString())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Pushes with the same type, senderId and postId share one id, so a later one replaces the
        // earlier notification. Because the id is also the request code, FLAG_UPDATE_CURRENT
        // refreshes the "push" extra. For example, "post_like" + "u1" + "p9" gives the same id
        // every time.
        val notificationId = (
            JsonUtil.optString(json, "type", "") +
                JsonUtil.optString(json, "senderId", "") +
                JsonUtil.optString(json, "postId", "")
        ).hashCode()
        val requestFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pending = PendingIntent.getActivity(this, notificationId, intent, requestFlags)
        // This channel id must match the one ZalrinexApp.onCreate creates.
        val builder = Notification.Builder(this, "zalrinex_messages")
        builder.setSmallIcon(R.drawable.ic_chatbubbles)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setStyle(Notification.BigTextStyle().bigText(body))
        builder.setAutoCancel(true)
        builder.setContentIntent(pending)
        // Priority counts only below Android 8; from then on the channel importance decides.
        @Suppress("DEPRECATION") builder.setPriority(Notification.PRIORITY_HIGH)
        val notification = builder.build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        val app = application as ZalrinexApp
        // The token is saved locally before the upload starts.
        app.session.setString("fcmToken", token)
        NotificationHelper.uploadFcmToken(app, token, true, 0)
    }

    companion object {
        /**
         * A weak reference lets the service reach the activity without keeping a destroyed one
         * alive.
         */
        @JvmField var activityRef: WeakReference<MainActivity>? = null
        @JvmField var lastPushToken: String = ""
        @JvmField var fetchingToken = false
    }
}
