/*
 * Only kind 4 does anything, and it expects a ChatScrollView as the target; every other kind
 * returns at once.
 */
package app.ads;

import android.view.View;

import app.ui.ChatScrollView;

/**
 * Click listener; kind 4 is the input attached to a ChatScrollView (ChatScrollView.attachInput).
 * A tap on the input that already holds focus (focus changes go through FocusChangeListener)
 * turns following back on and scrolls to the end, for example after the user scrolled away.
 */
public final class InputClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InputClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                // A kind 4 listener built with any other target fails this cast.
                ChatScrollView scrollView = (ChatScrollView) this.target;
                // Both flags are set before scrollToBottom runs, so that call and the layout
                // passes after it already see following switched on.
                scrollView.keepFocusVisible = true;
                scrollView.followFocus = true;
                scrollView.scrollToBottom();
                return;
            }
            default:
                return;
        }
    }
}
