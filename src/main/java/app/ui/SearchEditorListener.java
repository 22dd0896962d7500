/*
 * Makes the keyboard's Done action press AuthScreen's action button when that button exists and is
 * enabled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final AuthScreen screen;
    public SearchEditorListener(AuthScreen authScreen) {
        this.screen = authScreen;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (actionId != 6) {
            return false;
        }
        AuthScreen authScreen = this.screen;
        View button = authScreen.actionButton;
        if (button != null && button.isEnabled()) {
            View actionButton = authScreen.actionButton;
            if (actionButton != null) {
                actionButton.performClick();
            }
        }
        // Done is reported as handled even when the button is missing or disabled. Any other
        // action returns false and gets default handling.
        return true;
    }
}
