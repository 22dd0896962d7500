package com.zalrinex.nativeapp

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import collection.DataMap
import com.google.firebase.messaging.FirebaseMessagingService
import com.zalrinex.R
import app.ui.NotificationAdTask
import app.ui.NotificationHelper
import java.lang.ref.WeakReference
import messaging.PayloadHolder
import messaging.RemoteMessage
import notifications.BigTextStyle
import notifications.NotificationBuilder
import notifications.NotificationSettings
import notifications.SideChannelConnection
import notifications.SideChannelTask
import org.json.JSONObject
import payload.PayloadExtractor
import app.ads.DispatchRunnable
import util.JsonUtil

class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Lazily build the data map from the string extras, skipping reserved keys.
        if (message.data == null) {
            val extras = message.bundle
            val data = DataMap<String, String>(0)
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is String) {
                    // Only String extras are kept, and Firebase and transport keys such as
                    // google.*, gcm.*, from, message_type and collapse_key are left out, so the
                    // JSON holds app fields only.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from" &&
                        key != "message_type" && key != "collapse_key"
                    ) {
                        data.put(key, value)
                    }
                }
            }
            message.data = data
        }
        val json = JSONObject(message.data as Map<*, *>)
        val originalData = message.bundle
        if (message.notification == null && PayloadExtractor.isNotificationPayload(originalData)) {
            message.notification = PayloadHolder(PayloadExtractor(originalData))
        }
        // Title comes from the notification part first, then the data "title", then "Zalrinex".
        val title = message.notification?.title as String? ?: JsonUtil.optString(json, "title", "Zalrinex")
        if (message.notification == null && PayloadExtractor.isNotificationPayload(originalData)) {
            message.notification = PayloadHolder(PayloadExtractor(originalData))
        }
        // Body comes from the notification part, then "body", then "message", then empty.
        val body = message.notification?.body as String?
            ?: JsonUtil.optString(json, "body", JsonUtil.optString(json, "message", ""))
        val app = application as ZalrinexApp
        // Like pushes post their dispatch even when no notification is shown later.
        if (JsonUtil.optString(json, "type", "") in listOf("profile_like", "post_like")) {
            val userId = app.session.getString("userId")
            Handler(Looper.getMainLooper()).post(DispatchRunnable(app, 21, userId))
        }

        // A resumed activity shows the push in-app instead of a system notification.
        val activity = activityRef?.get()
        // A resumed activity shows the push in-app and nothing is posted to the tray.
        if (activity != null && activity.resumed) {
            activity.handler.post(NotificationAdTask(activity, app, json, title, body, 5))
            return
        }

        if (!NotificationSettings(this).manager.areNotificationsEnabled()) {
            return
        }

        val intent = Intent(this, MainActivity::class.java)
            .putExtra("push", json.toString())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The same type, senderId and postId give the same id, so a repeat push replaces the
        // earlier one. Missing fields count as empty.
        val notificationId = (
            JsonUtil.optString(json, "type", "") +
                JsonUtil.optString(json, "senderId", "") +
                JsonUtil.optString(json, "postId", "")
        ).hashCode()
        // The id is also the request code, so FLAG_UPDATE_CURRENT refreshes the extras of the
        // matching PendingIntent.
        val requestFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pending = PendingIntent.getActivity(this, notificationId, intent, requestFlags)
        val recipe = NotificationBuilder(this, "zalrinex_messages")
        recipe.notification.icon = R.drawable.ic_chatbubbles
        recipe.contentTitle = NotificationBuilder.limit(title)
        recipe.contentText = NotificationBuilder.limit(body)
        val style = BigTextStyle()
        style.bigText = NotificationBuilder.limit(body)
        recipe.setStyle(style)
        recipe.setAutoCancel(true)
        recipe.contentIntent = pending
        recipe.priority = 1
        val notification = recipe.build()

        val settings = NotificationSettings(this)
        val extras = notification.extras
        // Notifications that request the side channel are handed to it instead of being posted directly.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = SideChannelTask(packageName, notificationId, notification)
            // The lock ensures that only one SideChannelConnection is ever created when pushes
            // arrive at the same time.
            synchronized(NotificationSettings.sideChannelLock) {
                if (NotificationSettings.sideChannel == null) {
                    NotificationSettings.sideChannel = SideChannelConnection(applicationContext)
                }
                NotificationSettings.sideChannel.handler.obtainMessage(0, task).sendToTarget()
            }
            // Clears any copy posted directly under the same id.
            settings.manager.cancel(null, notificationId)
            return
        }
        settings.manager.notify(null, notificationId, notification)
    }

    override fun onNewToken(token: String) {
        val app = application as ZalrinexApp
        // The token is saved before the upload, so it is kept even if the upload fails.
        app.session.setString("fcmToken", token)
        NotificationHelper.uploadFcmToken(app, token, true, 0)
    }

    companion object {
        var activityRef: WeakReference<MainActivity>? = null
        var lastPushToken: String = ""
        var pendingLaunch = false
    }
}
