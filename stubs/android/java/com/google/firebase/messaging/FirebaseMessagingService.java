// Stand-in for Firebase Cloud Messaging's service: pushes reach onMessageReceived and new tokens
// onNewToken, delivered here by whoever plays the push server (the device stand-in).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) { }

    public void onNewToken(String token) { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
