/*
 * Navigates the owning page's activity back when invoked. The switch has only a default branch, so
 * every mode value does the same thing.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ReloadAction implements Function0 {
    public final RoutePage owner;
    public final int mode;

    public ReloadAction(RoutePage activityHolder, int i) {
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
