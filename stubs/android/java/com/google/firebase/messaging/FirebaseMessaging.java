// Stand-in for Firebase Cloud Messaging's token source: this install's registration token is made
// once and kept, as FCM keeps it; no push server is contacted.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static Context context;

    private FirebaseMessaging() { }

    /** Called at start-up by the stand-in's FirebaseApp with the application context. */
    public static synchronized void attach(Context applicationContext) {
        context = applicationContext;
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences store = context.getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
        }
        // The task comes back already complete, unlike FCM's, which completes only after the token
        // is fetched.
        return Task.forResult(token);
    }
}
