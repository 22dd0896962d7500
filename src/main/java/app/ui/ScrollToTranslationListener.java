/*
 * Runs once before the next draw of a chat's message list and scrolls just far enough to reveal a
 * message's translation. It acts only while the chat is attached, its view state is dirty, the
 * activity is resumed and no anchor is pending. The translation's bounds are mapped into list
 * coordinates and compared with the list's padded visible band. A positive scroll animates over
 * 300 ms, and the chat's refresh runnable is posted 400 ms later. Every path returns true, so the
 * frame is always drawn.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

public final class ScrollToTranslationListener implements ViewTreeObserver.OnPreDrawListener {
  public final ChatView chat;
  public final JSONObject messageJson;


  public ScrollToTranslationListener(ChatView chat, JSONObject messageJson) {
      this.chat = chat;
      this.messageJson = messageJson;
  }

  @Override
  public final boolean onPreDraw() {
      ChatView chat = this.chat;
      MainActivity activity = chat.activity;
      AbsListView list = chat.messageList;
      // A null list raises a NullPointerException here, and each later re-read of messageList
      // repeats the same check.
      if (list == null) {
          /*
          g7.i_2.j("list");
          */
          throw null;
      }

      // Unregistering first makes the listener fire only once, even when no scroll follows.
      list.getViewTreeObserver().removeOnPreDrawListener(this);
      // Clears the chat's reference so it no longer holds a listener that is not registered.
      chat.preDrawListener = null;
      if (chat.attached && chat.viewState.dirty && activity.resumed && chat.pendingAnchor == null) {
          View messageView = chat.findMessageView(this.messageJson);
          if (messageView != null) {
              // The translation view is found by its "message-translation" tag, and a hidden one
              // causes no scroll.
              TextView translationView = (TextView) messageView.findViewWithTag("message-translation");
              if (translationView != null && translationView.getVisibility() == View.VISIBLE) {
                  int scrollBy = 0;
                  Rect rect = new Rect(0, 0, translationView.getWidth(), translationView.getHeight());
                  list = chat.messageList;
                  if (list == null) {
                      /*
                      g7.i_2.j("list");
                      */
                      throw null;
                  }

                  // Maps the translation's local bounds into the list's coordinates, so top and
                  // bottom can be compared with the list's padding.
                  list.offsetDescendantRectToMyCoords(translationView, rect);
                  int top = rect.top;
                  int bottom = rect.bottom;
                  list = chat.messageList;
                  if (list == null) {
                      /*
                      g7.i_2.j("list");
                      */
                      throw null;
                  }

                  // The visible band is inset on each side by the padding plus the same margin
                  // from t1_2.n(activity, 8).
                  int visibleTop = list.getPaddingTop() + com.google.android.gms.internal.play_billing.t1_2.n(activity, 8);
                  list = chat.messageList;
                  if (list == null) {
                      /*
                      g7.i_2.j("list");
                      */
                      throw null;
                  }

                  int height = list.getHeight();
                  list = chat.messageList;
                  if (list == null) {
                      /*
                      g7.i_2.j("list");
                      */
                      throw null;
                  }

                  int visibleBottom = height - list.getPaddingBottom()
                          - com.google.android.gms.internal.play_billing.t1_2.n(activity, 8);
                  // Scroll far enough to show the translation's bottom, without pushing its top out of view.
                  if (visibleBottom > visibleTop && bottom > top) {
                      // How far the translation's bottom lies below the band, or 0 if it already
                      // fits.
                      int overflow = bottom - visibleBottom;
                      if (overflow < 0) {
                          overflow = 0;
                      }

                      // How far the top may move up before it leaves the band. A negative value
                      // leaves scrollBy at 0.
                      int room = top - visibleTop;
                      if (room >= 0) {
                          scrollBy = room;
                      }

                      // The smaller amount wins. With visibleTop 40, visibleBottom 1000, top 900
                      // and bottom 1100, overflow is 100 and room is 860, so the list scrolls 100.
                      // If top were 30, room is negative and no scroll happens.
                      scrollBy = Math.min(overflow, scrollBy);
                  }

                  if (scrollBy > 0) {
                      // The flag is set before the scroll starts.
                      chat.isSmoothScrolling = true;
                      list = chat.messageList;
                      if (list == null) {
                          /*
                          g7.i_2.j("list");
                          */
                          throw null;
                      }

                      list.smoothScrollBy(scrollBy, 300);
                      // The 400 ms delay lets the refresh run after the 300 ms scroll has
                      // finished.
                      activity.handler.postDelayed(chat.refreshRunnable, 400L);
                      return true;
                  }
              }
          }
      }

      // Returning false would cancel this frame's draw.
      return true;
  }

}
