/*
 * Calls MainTabsPage.onTutorialButtonClicked with the stored host and layout and returns Unit;
 * every value of mode makes the same call.
 */
package app.ui;

import android.widget.FrameLayout;

/** @brief Callback that dismisses the search tutorial. */
public final class ViewCallback implements kotlin.jvm.functions.Function0 {

    /**
     * Both switch branches in invoke are identical, so this value does not change the result.
     */
    public final int mode;
    public final FrameLayout layout;

    public final MainTabsPage host;



    public ViewCallback(final MainTabsPage host, final FrameLayout layout, final int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MainTabsPage.onTutorialButtonClicked(this.host, this.layout);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                MainTabsPage.onTutorialButtonClicked(this.host, this.layout);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
