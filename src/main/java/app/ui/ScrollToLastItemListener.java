/*
 * One-shot pre-draw listener that scrolls ChatView's message list so the last item's bottom meets
 * the list's inner bottom edge. On its first call it unregisters itself and clears
 * preDrawScrollListener. It then acts only if the chat is attached and dirty and the adapter has
 * items. The last item's height comes from its on-screen child, or, when the item is off screen,
 * from measuring a new view at the list's inner width. A duration of 0 jumps there; any other
 * duration smooth-scrolls, sets isAutoScrolling and schedules refreshRunnable. It always returns
 * true, so the pending draw proceeds.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

// Scrolls the message list so that its last item sits at the bottom, jumping or animating by duration.
public final class ScrollToLastItemListener implements ViewTreeObserver.OnPreDrawListener {
    public final ChatView owner;
    /**
     * Scroll time in milliseconds for smoothScrollToPositionFromTop; 0 means jump without
     * animation.
     */
    public final int duration;

    public ScrollToLastItemListener(ChatView chatView, int j2) {
        this.owner = chatView;
        this.duration = j2;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ChatView chatView = this.owner;
        View view = chatView.messageList;
        if (view == null) {
            /*
            g7.i_2.j("list");
            */
            throw null;
        }
        // Removed before anything else, so it runs for this one frame even when no scroll follows.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Clears the chat's reference to this listener so that a new one can be registered later.
        chatView.preDrawScrollListener = null;
        // A detached or clean chat still loses the listener but is not scrolled.
        if (chatView.attached && chatView.viewState.dirty) {
            MessageListAdapter messageListAdapter = chatView.messageAdapter;
            if (messageListAdapter == null) {
                /*
                g7.i_2.j("adapter");
                */
                throw null;
            }
            if (messageListAdapter.getCount() != 0) {
                MessageListAdapter messageListAdapter2 = chatView.messageAdapter;
                if (messageListAdapter2 == null) {
                    /*
                    g7.i_2.j("adapter");
                    */
                    throw null;
                }
                // Index of the last item; for example, 30 items give 29.
                int targetPosition = messageListAdapter2.getCount() - 1;
                ListView list = chatView.messageList;
                if (list == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                // ListView children are numbered from the first visible position, so the child
                // index is the position minus getFirstVisiblePosition. For example, position 29
                // with first visible 22 gives child 7; an off-screen item returns null.
                View previousChild = list.getChildAt(targetPosition - list.getFirstVisiblePosition());
                int itemHeight;
                if (previousChild != null) {
                    itemHeight = previousChild.getHeight();
                } else {
                    MessageListAdapter messageListAdapter3 = chatView.messageAdapter;
                    if (messageListAdapter3 == null) {
                        /*
                        g7.i_2.j("adapter");
                        */
                        throw null;
                    }
                    ListView list2 = chatView.messageList;
                    if (list2 == null) {
                        /*
                        g7.i_2.j("list");
                        */
                        throw null;
                    }
                    // A new view for the last item is built with no recycled view, only to measure
                    // its height.
                    View measuredChild = messageListAdapter3.getView(targetPosition, null, list2);
                    View view3 = chatView.messageList;
                    if (view3 == null) {
                        /*
                        g7.i_2.j("list");
                        */
                        throw null;
                    }
                    int width = view3.getWidth();
                    View view4 = chatView.messageList;
                    if (view4 == null) {
                        /*
                        g7.i_2.j("list");
                        */
                        throw null;
                    }
                    int innerWidth = width - view4.getPaddingLeft();
                    View view5 = chatView.messageList;
                    if (view5 == null) {
                        /*
                        g7.i_2.j("list");
                        */
                        throw null;
                    }
                    // Width is exact (1073741824 is MeasureSpec.EXACTLY), equal to the list width
                    // minus left and right padding. Height mode 0 is UNSPECIFIED, so the view
                    // reports its natural height.
                    measuredChild.measure(View.MeasureSpec.makeMeasureSpec(innerWidth - view5.getPaddingRight(), 1073741824),
                            View.MeasureSpec.makeMeasureSpec(0, 0));
                    itemHeight = measuredChild.getMeasuredHeight();
                }
                View view6 = chatView.messageList;
                if (view6 == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                int listHeight = view6.getHeight();
                View view7 = chatView.messageList;
                if (view7 == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                int innerHeight = listHeight - view7.getPaddingTop();
                View view8 = chatView.messageList;
                if (view8 == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                // Top offset at which the last item ends exactly at the inner bottom. For example,
                // height 1000, padding 20 top and 30 bottom, and item 150 give 980 - 30 - 150 =
                // 800. An item taller than the space gives a negative offset.
                int offset = innerHeight - view8.getPaddingBottom() - itemHeight;
                int duration = this.duration;
                if (duration == 0) {
                    AbsListView absListView = chatView.messageList;
                    if (absListView == null) {
                        /*
                        g7.i_2.j("list");
                        */
                        throw null;
                    }
                    // Jumps straight to the position at that offset; no flag is set and nothing is
                    // scheduled.
                    absListView.setSelectionFromTop(targetPosition, offset);
                    return true;
                }
                // The flag is set before the smooth scroll starts.
                chatView.isAutoScrolling = true;
                AbsListView absListView2 = chatView.messageList;
                if (absListView2 == null) {
                    /*
                    g7.i_2.j("list");
                    */
                    throw null;
                }
                absListView2.smoothScrollToPositionFromTop(targetPosition, offset, duration);
                // refreshRunnable runs 100 ms after the scroll duration; a 300 ms scroll runs it
                // at 400 ms, after the animation has had time to end.
                chatView.activity.handler.postDelayed(chatView.refreshRunnable, duration + 100L);
                return true;
            }
        }
        // Returning true lets this frame draw; false would cancel it.
        return true;
    }
}
