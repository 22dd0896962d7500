/*
 * Holds an anchored chat message at its saved offset in the list while the list settles, checking
 * on each pre-draw. When the chat is attached and its view state is dirty, it finds the anchor's
 * index in messages. If the message is gone, or its row already sits anchor.top below the top
 * padding, it clears pendingAnchor and lets drawing go on. Otherwise it calls setSelectionFromTop
 * and skips the frame. Attempts are counted in a shared IntRef, so at most two corrections are
 * tried.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

public final class ScrollRestorer implements ViewTreeObserver.OnPreDrawListener {
    public final ChatView chatView;
    public final ChatViewportAnchor anchor;
    public final kotlin.jvm.internal.Ref.IntRef attempts;

    public ScrollRestorer(ChatView chatView, ChatViewportAnchor anchor, kotlin.jvm.internal.Ref.IntRef attempts) {
        this.chatView = chatView;
        this.anchor = anchor;
        this.attempts = attempts;
    }

    @Override
    public final boolean onPreDraw() {
        ChatView chatView = this.chatView;
        if (chatView.attached && chatView.viewState.dirty) {
            ArrayList messages = chatView.messages;
            ChatViewportAnchor anchor = this.anchor;
            int index = anchor.indexOfMessage(messages);
            int top = anchor.top;
            if (index < 0) {
                chatView.cancelPendingScroll();
                chatView.pendingAnchor = null;
                return true;
            }
            ListView list = chatView.messageList;
            if (list == null) {
                /*
                g7.i_2.j("list");
                */
                throw null;
            }
            // Subtracting the first visible position maps the adapter index to a child slot;
            // getChildAt gives null when that row is off screen.
            View child = list.getChildAt(index - list.getFirstVisiblePosition());
            // The tag is compared by identity, so the row must hold the very anchor message
            // object, not an equal copy.
            if (child != null && child.getTag() == anchor.message) {
                int childTop = child.getTop();
                View listView = chatView.messageList;
                if (listView == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                if (childTop - listView.getPaddingTop() == top) {
                    chatView.cancelPendingScroll();
                    chatView.pendingAnchor = null;
                    return true;
                }
            }
            // Try to restore the position a few times before giving up.
            if (attempts.element++ < 2) {
                AbsListView listView = chatView.messageList;
                if (listView == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                listView.setSelectionFromTop(index, top);
                // Returning false cancels this drawing pass, so the list lays out at the new
                // position before the next check.
                return false;
            }
            chatView.cancelPendingScroll();
            chatView.pendingAnchor = null;
            return true;
        }
        // When the chat is detached or not dirty, pending scrolling is cancelled but pendingAnchor
        // is left unchanged.
        chatView.cancelPendingScroll();
        return true;
    }
}
