/*
 * Forwards each text change of a field to a callback as a String, substituting an empty string
 * when the text is null. The before and after hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {
    public final Function1 callback;

    public TextChangeWatcher(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String str;
        if (charSequence != null) {
            str = charSequence.toString();
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        // The callback receives the full current text, not just the changed span.
        this.callback.invoke(str);
    }
}
