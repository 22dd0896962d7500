/*
 * Deferred scroll command. Kind 0 puts row x of a ListView y pixels from the top, and any other
 * kind scrolls the view to the point (x, y).
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import core.Unit;
import functions.ActionCallback;

public final class ScrollAction implements ActionCallback {
    // 0: select a list row at an offset; otherwise scroll the view on its next frame
    public final int kind;
    public final View view;
    public final int x;
    public final int y;

    public ScrollAction(View view, int i, int i2, int i3) {
        this.kind = i3;
        this.view = view;
        this.x = i;
        this.y = i2;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ListView) this.view).setSelectionFromTop(this.x, this.y);
                return Unit.INSTANCE;
            default:
                View view = this.view;
                int i = this.x;
                int i2 = this.y;
                // x and y are copied into locals so the posted lambda scrolls to the values
                // captured when invoke ran.
                view.post(() -> view.scrollTo(i, i2));
                return Unit.INSTANCE;
        }
    }
}
