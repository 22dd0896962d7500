/*
 * Waits for one layout change of the view it is attached to, then removes itself so later layouts
 * do nothing. It then posts an EditorScrollTask, built from the stored index, container and
 * editor, to the container's queue.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/** @brief One-shot layout listener that posts a follow-up task for the profile page after the first layout pass. */
public final class PostLayoutListener implements View.OnLayoutChangeListener {

    public final LinearLayout container;
    public final int index;
    public final ProfileEditor editor;


    public PostLayoutListener(final int index, final LinearLayout container, final ProfileEditor editor) {
        this.container = container;
        this.editor = editor;
        this.index = index;
    }

    @Override
    public final void onLayoutChange(
            final View view,
            final int n,
            final int n2,
            final int n3,
            final int n4,
            final int n5,
            final int n6,
            final int n7,
            final int n8) {
        // Removing the listener first keeps it one-shot, even if the posted task causes more
        // layouts.
        view.removeOnLayoutChangeListener(this);
        final ProfileEditor editor = this.editor;
        final int index = this.index;
        final LinearLayout container = this.container;
        // Posting defers the task until the current layout pass has finished.
        container.post(new EditorScrollTask(index, container, editor));
    }

}
