package app.ui;

import functions.ActionCallback;

import lang.Unit;

/**
 * Every mode goes back on the owner's activity. The mode value is never consulted.
 */
public final class ReloadAction implements ActionCallback {
    public final ActivityHolder owner;
    public final int mode;

    public ReloadAction(ActivityHolder activityHolder, int i) {
        this.mode = i;
        this.owner = activityHolder;
    }

    public final Object invoke() {
        switch (this.mode) {
            default:
                this.owner.activity.goBack();
                return Unit.INSTANCE;
        }
    }
}
