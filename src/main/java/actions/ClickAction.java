package actions;

import android.app.Dialog;
import android.view.View;

/**
 * A click that acts on the object it was made with; kind 3 closes a dialog (the gift dialog's
 * cancel button).
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) ((Dialog) target).dismiss();
    }
}
