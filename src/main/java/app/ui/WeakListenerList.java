/*
 * Holds an optional label and weak references to TranslateButtonView instances, and asks each one
 * still alive to refresh itself.
 */
package app.ui;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakListenerList {
    public boolean dirty;
    public String label;
    public final ArrayList listeners;

    public WeakListenerList(String str) {
        Intrinsics.checkNotNullParameter(str, "initial");
        // A blank initial value is stored as null, so label is either null or text that is not
        // blank.
        this.label = StringsKt.isBlank(str) ? null : str;
        this.listeners = new ArrayList();
    }

    public final void notifyListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object obj = listeners.get(i);
            i++;
            // An entry whose view has been collected yields null and is skipped. notifyListeners
            // never removes such entries from the list.
            TranslateButtonView translateButtonView = (TranslateButtonView) ((WeakReference) obj).get();
            if (translateButtonView != null) {
                translateButtonView.refresh();
            }
        }
    }
}
