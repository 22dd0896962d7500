/*
 * On a draw while drawPosted is false, sets the flag and posts an AdRunnable with mode 5 to the
 * activity shell. Later draws do nothing while the flag stays true.
 */
package app.ui;

import android.view.ViewTreeObserver;

public final class PostDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AdManager host;

    public PostDrawListener(AdManager adManager) {
        this.host = adManager;
    }

    public final void onDraw() {
        AdManager adManager = this.host;
        if (!adManager.drawPosted) {
            adManager.drawPosted = true;
            adManager.activity.getShell().post(new AdRunnable(adManager, 5));
        }
    }
}
