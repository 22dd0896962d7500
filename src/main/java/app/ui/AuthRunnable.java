/*
 * Carries a token string to an AuthScreen for later use on a handler. Kind 0 saves the token as
 * deviceId in prefs and requests setup again. Other kinds send it as access_token to the
 * googleAuth endpoint. Both do nothing if the screen is no longer attached when the runnable runs.
 */
package app.ui;


public final class AuthRunnable implements Runnable {
    public final int kind;
    public final AuthScreen screen;
    public final String token;

    public AuthRunnable(AuthScreen authScreen, String str, int i2) {
        this.kind = i2;
        this.screen = authScreen;
        this.token = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AuthScreen authScreen = this.screen;
                // Checked at run time because the screen can be detached between posting and
                // running.
                if (authScreen.attached) {
                    authScreen.activity.getPrefs().putString("deviceId", this.token);
                    authScreen.requestSetup();
                }
                return;
            default:
                AuthScreen authScreen2 = this.screen;
                if (authScreen2.attached) {
                    // ResponseHandler kinds 1 and 2 are passed as the two reply callbacks for this
                    // request.
                    RoutePage.requestWithCallbacks(authScreen2, "googleAuth", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("access_token", this.token)), null, new ResponseHandler(authScreen2, 1), new ResponseHandler(authScreen2, 2), 12);
                }
        }
    }
}
