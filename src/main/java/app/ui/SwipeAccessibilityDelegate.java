/*
 * Accessibility delegate for a swipe row. It adds a context-click action, labelled with
 * actionView's content description, to the row's node. When that action is performed it enables
 * actionView and clicks it; any other action gets the default handling.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Lets a screen reader reach the button hidden behind a swipe row: the row offers one more action
 * under the button's description, and performing it clicks the button.
 */
public final class SwipeAccessibilityDelegate extends View.AccessibilityDelegate {
    private static final int ACTION = android.R.id.accessibilityActionContextClick;
    public final SwipeActionView row;

    public SwipeAccessibilityDelegate(SwipeActionView row) {
        this.row = row;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(ACTION, row.actionView.getContentDescription()));
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != ACTION) return super.performAccessibilityAction(host, action, args);
        row.actionView.setEnabled(true);
        // The result is performClick's: true only when actionView has a click listener that ran.
        return row.actionView.performClick();
    }
}
