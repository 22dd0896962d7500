/*
 * Deferred retry of a push-token upload. It keeps the app, token, force flag and attempt count of
 * the try that scheduled it. When run, it calls NotificationHelper.uploadFcmToken with the same
 * values and the attempt plus one.
 */
package app.ui;

import com.zalrinex.nativeapp.ZalrinexApp;

/**
 * A later retry of a push-token upload: runs the upload again with the next attempt number.
 */
public final class TokenRetryRunnable implements Runnable {
    public final ZalrinexApp app;
    public final String fcmToken;
    public final boolean force;
    public final int attempt;

    public TokenRetryRunnable(ZalrinexApp app, String fcmToken, boolean force, int attempt) {
        this.app = app;
        this.fcmToken = fcmToken;
        this.force = force;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        NotificationHelper.uploadFcmToken(app, fcmToken, force, attempt + 1);
    }
}
