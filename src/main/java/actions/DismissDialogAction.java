/*
 * Holds a kind and an untyped target. Only kind 3 acts, by casting the target to Dialog; every
 * other kind ignores the click.
 */
package actions;

import android.app.Dialog;
import android.view.View;

/**
 * A click that acts on the object it was made with; kind 3 closes a dialog (the gift dialog's
 * cancel button).
 */
public final class DismissDialogAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissDialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A kind 3 action built with a target that is not a Dialog fails this cast when clicked.
        if (kind == 3) ((Dialog) target).dismiss();
    }
}
