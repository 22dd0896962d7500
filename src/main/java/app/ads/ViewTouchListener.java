/*
 * Only ACTION_DOWN is handled, clearing three pieces of the chat's scroll state; every other
 * action passes through untouched.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import app.ui.ChatView;

/**
 * Touch on the chat's message list: a finger going down stops the scrolls the chat started
 * itself (to the bottom, or back to an anchor), so they do not fight the user's drag. The event is
 * not consumed.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ChatView chat;

    public ViewTouchListener(int kind, ChatView chat) {
        this.kind = kind;
        this.chat = chat;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            chat.cancelPendingScroll();
            chat.resetScrollState();
            // Clearing the anchor stops any later step from scrolling back to it once the user has
            // taken over.
            chat.pendingAnchor = null;
        }
        // Returning false leaves the event to the list, so its own dragging and flinging still
        // work.
        return false;
    }
}
