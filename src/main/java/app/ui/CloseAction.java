/*
 * A no-op callback: invoke returns Unit and changes nothing, and this class never reads kind.
 */
package app.ui;

/** The "close" entry of a menu: choosing it only closes the menu. */
public final class CloseAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public CloseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
