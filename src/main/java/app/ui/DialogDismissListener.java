/*
 * When a gift dialog is dismissed, clears the owner's reference to it, so the owner no longer
 * holds a closed dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final GiftDialog owner;
    public final Dialog dialog;

    public DialogDismissListener(GiftDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        GiftDialog owner = this.owner;
        // The identity check matters when the owner already holds a newer dialog; dismissing an
        // older one must not clear that newer reference.
        if (owner.dialog == dialog) {
            owner.dialog = null;
        }
    }
}
