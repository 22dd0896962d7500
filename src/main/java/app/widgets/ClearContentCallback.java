/*
 * Function1 that, whatever error it receives, removes every child view from content and returns
 * Unit. Anything else in the column is removed along with the spinner, leaving it empty.
 */
package app.widgets;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Error path of the room counts: takes the spinner out of the content column. */
public final class ClearContentCallback implements Function1 {
    public final int kind;
    public final LinearLayout content;

    public ClearContentCallback(int kind, LinearLayout content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object error) {
        content.removeAllViews();
        return Unit.INSTANCE;
    }
}
