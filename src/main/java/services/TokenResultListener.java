/*
 * The token is stored in the session before the upload starts. force is passed to the upload
 * unchanged.
 */
package services;

import app.ui.NotificationHelper;

import com.google.android.gms.tasks.Task;
import com.zalrinex.nativeapp.PushService;
import com.zalrinex.nativeapp.ZalrinexApp;

/**
 * Receives the push token that NotificationHelper.fetchFcmToken asked for: stores it and uploads
 * it. The fetch may start again afterwards, whether or not this one got a token.
 */
public final class TokenResultListener implements Task.OnCompleteListener<String> {
    public final ZalrinexApp app;
    public final boolean force;

    public TokenResultListener(ZalrinexApp app, boolean force) {
        this.app = app;
        this.force = force;
    }

    @Override
    public void onComplete(Task<String> task) {
        // The flag is cleared before the result is examined. A failure or a null token then
        // returns without touching the session.
        PushService.fetchingToken = false;
        if (!task.isSuccessful() || task.getResult() == null) return;
        String token = task.getResult();
        app.getSession().setString("fcmToken", token);
        NotificationHelper.uploadFcmToken(app, token, force, 0);
    }
}
