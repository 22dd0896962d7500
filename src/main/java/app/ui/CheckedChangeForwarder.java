/*
 * Adapts a Function1 to a checked-change listener. Each toggle passes only the new checked value,
 * boxed as a Boolean, to the callback and drops which button changed.
 */
package app.ui;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final kotlin.jvm.functions.Function1 callback;

    public CheckedChangeForwarder(final kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        /*
        g7.i_2.e((Object)compoundButton, "<unused var>");
        */
        this.callback.invoke(b);
    }
}
