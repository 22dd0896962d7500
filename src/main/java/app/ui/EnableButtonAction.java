/*
 * Restores a gift dialog's button after a wait: it enables the button, resets its text colour and
 * content description, and hides the progress bar.
 */
package app.ui;

import android.widget.Button;
import android.widget.ProgressBar;

public final class EnableButtonAction implements kotlin.jvm.functions.Function0 {
    public final Button button;
    public final String description;
    public final ProgressBar progress;
    public final GiftDialog dialog;
    /**
     * The dialog's generation at the time this action was built, used to ignore results that
     * arrive late.
     */
    public final int generation;

    public EnableButtonAction(int generation, Button button, ProgressBar progress, String description, GiftDialog dialog) {
        this.button = button;
        this.description = description;
        this.progress = progress;
        this.dialog = dialog;
        this.generation = generation;
    }

    @Override
    public final Object invoke() {
        GiftDialog dialog = this.dialog;
        // Acts only while the dialog is active and its generation is unchanged; an action built at
        // generation 3 does nothing once the dialog is at generation 4.
        if (dialog.active && dialog.generation == generation) {
            Button button = this.button;
            button.setEnabled(true);
            button.setTextColor(-1);
            button.setContentDescription(description);
            progress.setVisibility(8);
        }
        return kotlin.Unit.INSTANCE;
    }
}
