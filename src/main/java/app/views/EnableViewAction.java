/*
 * Function1 that, whatever argument it gets, enables the view again when kind is 6 and does
 * nothing for other kinds. It always returns Unit.
 */
package app.views;

import android.view.View;

/** A failed request's handler on a view: kind 6 enables the view again (a send button). */
public final class EnableViewAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final View view;

    public EnableViewAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object error) {
        if (kind == 6) view.setEnabled(true);
        return kotlin.Unit.INSTANCE;
    }
}
