/*
 * A ListView that paints a rounded GradientDrawable card behind its rows, sized on each frame from
 * the rows on screen.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

public final class DividerListView extends ListView {
    public final ScreenPage page;
    public final GradientDrawable background;

    public DividerListView(ScreenPage page, GradientDrawable background, MainActivity activity) {
        super(activity);
        this.page = page;
        this.background = background;
    }

    // Draws the rounded background behind the visible rows; it runs past the edges when the list continues.
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // With no rows, no card is painted, and getChildAt(0) below would have nothing to return.
        if (getChildCount() > 0) {
            RoutePage page = this.page;
            int offset = t1_2.n(page.activity, 22);
            // When the first row is on screen, the card starts just above it; otherwise it starts
            // above the view's top so its rounded edge stays out of sight.
            int top = getFirstVisiblePosition() == 0
                    ? getChildAt(0).getTop() - t1_2.n(page.activity, 6) : -offset;
            int extra;
            // When the last row is on screen, the card ends a margin below it. Otherwise offset
            // keeps its earlier value, and the bottom lands past getHeight().
            if (getLastVisiblePosition() == getCount() - 1) {
                offset = getChildAt(getChildCount() - 1).getBottom();
                extra = t1_2.n(page.activity, 6);
            } else {
                extra = getHeight();
            }
            int bottom = extra + offset;
            int left = t1_2.n(page.activity, 16);
            int right = getWidth() - t1_2.n(page.activity, 16);
            GradientDrawable background = this.background;
            background.setBounds(left, top, right, bottom);
            background.draw(canvas);
        }
        // Rows are drawn after the card so they sit on top of it.
        super.dispatchDraw(canvas);
    }
}
