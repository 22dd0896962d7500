/*
 * A plain holder. Its users read and write cachedView and dirty directly, and the four callbacks
 * are fixed at construction.
 */
package lifecycle;

import kotlin.jvm.functions.Function0;

/**
 * A page's view and whether it is shown (dirty): onCreate makes the view, onFlush runs when it is
 * shown, onBuild when it is hidden and onHide when the view is dropped.
 */
public final class ViewLifecycle {
    public Object cachedView;
    public boolean dirty;
    public final Function0 onCreate;
    public final Function0 onFlush;
    public final Function0 onBuild;
    public final Function0 onHide;

    /**
     * The pages' hide and show handlers come in that order: a page's onHide is its teardown and
     * its onShow its start (RoutePage passes ScreenActions kinds 1 and 2).
     */
    public ViewLifecycle(Function0 onCreate, Function0 onBuild, Function0 onFlush, Function0 onHide) {
        // The constructor takes onBuild before onFlush, unlike the field order, so a caller
        // passing them in field order swaps the two.
        this.onCreate = onCreate;
        this.onFlush = onFlush;
        this.onBuild = onBuild;
        this.onHide = onHide;
    }
}
