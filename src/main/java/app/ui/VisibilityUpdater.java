/*
 * Refills both plan rows through ScreenPage.fillPlans, using the width captured at construction.
 * It does so only while page.attached is true, so a call that arrives after the page is detached
 * changes nothing. It always returns Unit, as Function0 callers expect.
 */
package app.ui;

import android.widget.LinearLayout;

/**
 * The paywall's products listener: when billing's product details arrive, both plan rows are
 * filled again with the prices, while the page is still attached.
 */
public final class VisibilityUpdater implements kotlin.jvm.functions.Function0 {
    public final ScreenPage page;
    public final LinearLayout plansTop;
    public final LinearLayout plansBottom;
    public final int availableWidth;

    public VisibilityUpdater(ScreenPage page, LinearLayout plansTop, LinearLayout plansBottom, int availableWidth) {
        this.page = page;
        this.plansTop = plansTop;
        this.plansBottom = plansBottom;
        this.availableWidth = availableWidth;
    }

    @Override
    public Object invoke() {
        if (page.attached) {
            ScreenPage.fillPlans(availableWidth, plansTop, page);
            ScreenPage.fillPlans(availableWidth, plansBottom, page);
        }
        return kotlin.Unit.INSTANCE;
    }
}
