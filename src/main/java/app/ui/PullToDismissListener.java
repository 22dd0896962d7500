/*
 * Dismisses the sheet when a pull starts at the top of its list and moves far enough down. The
 * shared dragOffset box holds the start Y from ACTION_DOWN until ACTION_UP or ACTION_CANCEL clears
 * it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.play_billing.t1_2;

import kotlin.jvm.internal.Ref;

public final class PullToDismissListener implements View.OnTouchListener {
    public final Ref.ObjectRef dragOffset;
    public final PagedListController sheet;
    public PullToDismissListener(Ref.ObjectRef dragOffset, PagedListController sheet) {
        this.dragOffset = dragOffset;
        this.sheet = sheet;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        Ref.ObjectRef dragOffset = this.dragOffset;
        PagedListController sheet = this.sheet;
        // Codes 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Moves and other actions
        // return false, so the list keeps scrolling.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 3) {
                    return false;
                }
                dragOffset.element = null;
                return false;
            }
            Float startY = (Float) dragOffset.element;
            // A down at y 200 and an up at y 500 give 300, which dismisses only if it exceeds
            // t1_2.n(sheet.activity, 90). With no start Y, the distance is 0 and nothing happens.
            float distance = startY != null ? motionEvent.getY() - startY.floatValue() : 0.0f;
            dragOffset.element = null;
            if (distance <= t1_2.n(sheet.activity, 90)) {
                return false;
            }
            sheet.reset(false);
            return true;
        }
        // Only start tracking a pull when the list is already scrolled to the top.
        dragOffset.element = !sheet.list.canScrollVertically(-1) ? Float.valueOf(motionEvent.getY()) : null;
        return false;
    }
}
