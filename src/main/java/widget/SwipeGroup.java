package widget;

import app.ui.SwipeActionView;

/**
 * The group of swipe rows of one list: at most one row is open at a time, held in openView.
 * release (its name on the page) and closeOpenView close that row.
 */
public final class SwipeGroup {
    public final int kind;
    public SwipeActionView openView;

    public SwipeGroup(int kind) {
        this.kind = kind;
    }

    public final void closeOpenView() {
        SwipeActionView view = this.openView;
        this.openView = null;
        if (view != null) {
            view.setOpen(false, true);
        }
    }

    public final void release() {
        closeOpenView();
    }
}
