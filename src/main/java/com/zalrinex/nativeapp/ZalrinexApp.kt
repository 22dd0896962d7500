/*
 * Builds the shared objects that services and activities reach through `application as
 * ZalrinexApp`. These are a PrefStore session backed by private SharedPreferences, an ApiClient
 * wired to that session and a main-thread handler, and Translations. onCreate builds the session
 * first because the client and translations both take it. It then registers lifecycle callbacks,
 * starts Firebase and creates the messages channel. logEvent sends Firebase Analytics events.
 */
package com.zalrinex.nativeapp

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.app.NotificationChannel
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.AdActivityLifecycleCallbacks
import app.ui.AnimationHolder
import app.ui.SessionKeyProvider
import dispatch.Dispatcher
import app.text.Translations
import network.ApiClient
import prefs.NotificationPrefs
import storage.PrefStore

class ZalrinexApp : Application() {
    /**
     * These lateinit fields are assigned only in onCreate, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: PrefStore
    lateinit var api: ApiClient
    lateinit var strings: Translations
    /**
     * The user starts empty until a real one is stored.
     */
    @JvmField val notificationPrefs = NotificationPrefs().also { it.userId = "" }

    /**
     * Every event carries the same fixed params, value 0.0 and currency "USD", whatever eventName
     * is.
     */
    fun logEvent(eventName: String) {
        val analytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle().apply {
            putDouble("value", 0.0)
            putString("currency", "USD")
        }
        analytics.logEvent(eventName, params)
    }

    override fun onCreate() {
        super.onCreate()
        // The store, assets and key are set before the PrefStore is published as session.
        val prefs = PrefStore()
        prefs.store = getSharedPreferences("zalrinex_native", Context.MODE_PRIVATE)
        prefs.assets = assets
        // lazy runs SessionKeyProvider(1) on the first read of the key, not during onCreate.
        prefs.sessionKey = lazy(SessionKeyProvider(1))
        session = prefs
        // The API client reads the user id and token from session, so session must be built first.
        val client = ApiClient()
        client.prefs = session
        client.mainHandler = Handler(Looper.getMainLooper())
        client.executors = AnimationHolder(Dispatcher(client))
        api = client
        // Translations takes session, so it has to come after session is assigned.
        strings = Translations(this, session)
        registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks.INSTANCE)
        session.configureNativePreferences()
        FirebaseApp.initializeApp(this)
        PushService.activityRef

        // Android 8+ notifications need a registered channel before any push is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // If the channel already exists, creating it again does not change the importance the
            // user has set.
            manager.createNotificationChannel(NotificationChannel("zalrinex_messages", "Messages", NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
