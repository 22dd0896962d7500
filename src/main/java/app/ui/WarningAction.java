/*
 * Handles two choices for the main tabs page, picked by mode. Mode 0 stores "0" under warned and
 * runs the launch prompts again; any other mode opens a store listing through the activity.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WarningAction implements Function0 {
    public final int mode;
    public final MainTabsPage owner;

    public WarningAction(MainTabsPage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MainTabsPage page = owner;
                // The flag is stored before runLaunchPrompts is called.
                page.activity.getPrefs().put("warned", "0");
                MainTabsPage.runLaunchPrompts(page);
                break;
            default:
                owner.activity.openUrl("market://details?id=com.example.app");
                break;
        }
        return Unit.INSTANCE;
    }
}
