package com.zalrinex.nativeapp

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import channels.ChannelHelper
import com.google.android.gms.internal.measurement.w1_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.AdActivityLifecycleCallbacks
import app.ui.AnimationHolder
import app.ui.SessionKeyProvider
import factory.ServiceFactory
import keys.SessionKeyWrapper
import messaging.TokenRegistrar
import prefs.NotificationPrefs
import storage.EventUploader
import util.AppInitializer

class ZalrinexApp : Application() {
    lateinit var session: EventUploader
    lateinit var backgroundSession: EventUploader
    lateinit var appContainer: TokenRegistrar
    /**
     * The token starts empty until a real one is stored.
     */
    val tokenHolder = NotificationPrefs().also { it.token = "" }

    /**
     * Every event carries a value of 0.0 in USD.
     */
    fun logAnalyticsEvent(eventName: String) {
        val analytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle().apply {
            putDouble("value", 0.0)
            putString("currency", "USD")
        }
        val measurement = analytics.a
        measurement.f(w1_2(measurement, null, null, eventName, params, false, true))
    }

    override fun onCreate() {
        super.onCreate()
        val uploader = EventUploader(0)
        uploader.store = getSharedPreferences("zalrinex_native", Context.MODE_PRIVATE)
        uploader.provider = assets
        uploader.holder = SessionKeyWrapper(SessionKeyProvider(1))
        session = uploader
        // The background uploader stores into session, so session must be built first.
        val background = EventUploader(0)
        background.store = session
        background.provider = Handler(Looper.getMainLooper())
        background.holder = AnimationHolder(ServiceFactory(2, background))
        backgroundSession = background
        // This needs the finished session.
        appContainer = TokenRegistrar(this, session)
        // Registered in onCreate so the callbacks see the first activity too.
        registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks)
        // This runs only after the store has been assigned above.
        session.configureNativePreferences()
        AppInitializer.initialize(this)
        PushService.activityRef

        // Android 8+ notifications need a registered channel before any push is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            ChannelHelper.prepare()
            manager.createNotificationChannel(ChannelHelper.createChannel())
        }
    }
}
