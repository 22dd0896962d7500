/*
 * Lets a scrollable child keep vertical drags from its parent. While the view can scroll either
 * way, down and move events ask the parent not to intercept, and up or cancel releases that. It
 * always returns false, so the view still handles the touch itself.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (view.canScrollVertically(-1) || view.canScrollVertically(1))
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_UP : case MotionEvent.ACTION_CANCEL:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                return false;
        }
    }
}
