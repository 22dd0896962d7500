/*
 * Handles a dialog button on MainTabsPage, with the action fixed by mode. Mode 0 sends an
 * "updateWarnedStatus" request handled by WarningAction 0. Mode 1 pushes the "feedback" page. Any
 * other value shows a confirm dialog for "would_you_mind_leaving_a_review" whose action is
 * WarningAction 1.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainTabsPage screen;
    public DialogClickListener2(MainTabsPage mainTabsPage, int mode) {
        this.mode = mode;
        this.screen = mainTabsPage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                MainTabsPage mainTabsPage = this.screen;
                RoutePage.requestWithHandler(mainTabsPage, "updateWarnedStatus", null, new WarningAction(mainTabsPage, 0), 14);
                break;
            }
            case 1:
                MainActivity.pushPage(this.screen.activity, "feedback", null, null, 30);
                break;
            default: {
                MainTabsPage mainTabsPage = this.screen;
                t1_2.showConfirmDialog(mainTabsPage.activity, "would_you_mind_leaving_a_review", new WarningAction(mainTabsPage, 1));
                break;
            }
        }
    }
}
