/*
 * Focus listener with two behaviours chosen by kind. Kind 0 links a chat input's focus to
 * ChatView. Any other kind wraps an earlier listener and keeps a ChatScrollView at the bottom
 * while the view has focus.
 */
package app.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
   public final int kind;
   public final Object owner;
   public final View view;

   public FocusChangeListener(Object owner, View view, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.view = view;
   }

   @Override
   public final void onFocusChange(View focused, boolean hasFocus) {
      switch (this.kind) {
         case 0: {
            ChatView chat = (ChatView) this.owner;
            SafeEditText input = (SafeEditText) this.view;
            // Gaining focus passes the input to sendInput; losing it removes the pending scroll
            // runnable, so no scroll fires after focus leaves.
            if (hasFocus) {
               ChatView.sendInput(chat, input);
            } else {
               chat.removeScrollRunnable();
            }
            return;
         }
         default: {
            View.OnFocusChangeListener previous = (View.OnFocusChangeListener) this.owner;
            ChatScrollView scrollView = (ChatScrollView) this.view;
            // The earlier listener may be null; when present it runs first, so whatever it did
            // before wrapping still happens.
            if (previous != null) {
               previous.onFocusChange(focused, hasFocus);
            }
            if (hasFocus) {
               // Both flags are set before scrolling; followFocus is the flag LayoutChangeListener
               // kind 1 checks to keep scrolling when the view's height changes.
               scrollView.keepFocusVisible = true;
               scrollView.followFocus = true;
               scrollView.scrollToBottom();
            } else {
               scrollView.cancelScroll();
            }
            return;
         }
      }
   }
}
