/*
 * EditText whose touch handling catches an IndexOutOfBoundsException thrown during the platform's
 * touch processing and reports the event as unhandled rather than letting it propagate.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class SafeEditText extends EditText {
    public SafeEditText(Context context) {
        super(context);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IndexOutOfBoundsException unused) {
            return false;
        }
    }
}
