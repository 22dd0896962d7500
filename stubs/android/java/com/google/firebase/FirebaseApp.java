// Stand-in for Firebase's app object: there is no Firebase project here, so start-up only marks
// it initialised.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() { }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here; Firebase gives null when resources hold no options.
        if (instance == null) instance = new FirebaseApp();
        com.google.firebase.messaging.FirebaseMessaging.attach(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return instance;
    }
}
