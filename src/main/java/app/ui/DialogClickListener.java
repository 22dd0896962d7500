/*
 * Handles a dialog button for a RoutePage: choice 0 opens the terms page, and any other choice
 * stores termsRead = "1" in prefs.
 */
package app.ui;

import android.content.DialogInterface;

import com.zalrinex.nativeapp.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final RoutePage owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The branch follows the choice given at construction, not the which argument passed by
        // the dialog.
        switch (this.which) {
            default: {
                this.owner.activity.getPrefs().put("termsRead", "1");
                return;
            }
            case 0: {
                MainActivity.pushPage(this.owner.activity, "terms", null, null, 30);
                return;
            }
        }
    }

    public DialogClickListener(RoutePage adapter, int which) {
        this.which = which;

        this.owner = adapter;
    }
}
