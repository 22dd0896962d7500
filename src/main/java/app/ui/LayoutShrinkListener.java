/*
 * Calls ChatView.sendInput when the listened view's layout gets shorter while the input has focus.
 */
package app.ui;

import android.view.View;

public final class LayoutShrinkListener implements View.OnLayoutChangeListener {
    public final SafeEditText input;
    public final ChatView chat;

    public LayoutShrinkListener(final ChatView chat, final SafeEditText input) {
        this.input = input;
        this.chat = chat;
    }

    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        // The arguments are the new bounds, then the old ones. Example: old top 0 and bottom 1000,
        // new top 0 and bottom 600, with focus, calls sendInput; a layout whose old height was 0
        // never does.
        if (n8 > n6 && n4 - n2 < n8 - n6 && this.input.hasFocus()) {
            ChatView.sendInput(this.chat, this.input);
        }
    }
}
