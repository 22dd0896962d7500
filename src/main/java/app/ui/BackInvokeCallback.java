/*
 * Forwards each back invocation from the platform's OnBackInvokedCallback to the held MainActivity
 * by calling its goBack method.
 */
package app.ui;

import android.window.OnBackInvokedCallback;

import com.zalrinex.nativeapp.MainActivity;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final MainActivity activity;

    @Override
    public final void onBackInvoked() {
        MainActivity app = this.activity;
        app.goBack();
    }

    public BackInvokeCallback(MainActivity app) {
        this.activity = app;
    }
}
