package app.ui;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONTokener;

// Small actions sharing one function type, picked by kind.
public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;

    public DeferredAction(int type, Object arg) {
        this.kind = type;
        this.payload = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RequestQueue queue = (RequestQueue) this.payload;
                // The timer has fired, so its reference is dropped before anything else happens.
                queue.timer = null;
                LinkedHashMap pending = queue.pendingRequests;
                // Nothing starts while the queue is paused or when the checker returns false;
                // waiting requests stay in the map.
                if (!queue.paused) {

                    if (((Boolean) queue.checker.invoke()).booleanValue()) {
                        Collection values = pending.values();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                        Iterator iterator = ((Iterable) values).iterator();
                        // Pick the waiting request whose key comes first; on ties the earliest one wins.
                        Object top = null;
                        if (iterator.hasNext()) {
                            top = iterator.next();
                            if (iterator.hasNext()) {
                                int topPriority = ((KeyedCallback) top).key.ordinal();
                                do {
                                    Object element = iterator.next();
                                    int elementPriority = ((KeyedCallback) element).key.ordinal();
                                    if (topPriority > elementPriority) {
                                        top = element;
                                        topPriority = elementPriority;
                                    }
                                } while (iterator.hasNext());
                            }
                        }

                        // Stays null when no request is waiting, and then nothing runs.
                        KeyedCallback targetItem = (KeyedCallback) top;
                        if (targetItem != null) {
                            // Removed by its key before it runs, so the running request cannot be
                            // picked again. A new request for that key may then wait again.
                            pending.remove(targetItem.key);

                            queue.pending = targetItem;
                            // The callback gets a DispatchTask (kind 0) bound to this queue and this
                            // request.
                            targetItem.callback.invoke(new DispatchTask(queue, 0, targetItem));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                return ((Uri) this.payload).toString();
            case 2:
                ((GiftDialog) this.payload).activity.goBack();
                return kotlin.Unit.INSTANCE;
            // kind 3 parsed reply text; Reply parses its text itself
            /*
            case 3:
                Object obj2;
                try {
                    // Parses the raw reply text into whatever JSON value it starts with.
                    obj2 = new JSONTokener(((Reply) this.payload).raw).nextValue();
                } catch (Throwable th) {
                    obj2 = g4.d0_2.d(th);
                }
                // A parse failure was caught and wrapped above, and it is turned into null here;
                // success returns the parsed value.
                return obj2 instanceof s6.d_2 ? null : obj2;
            */
            case 4:
                SearchFabLayout.toggle((SearchFabLayout) this.payload);
                return kotlin.Unit.INSTANCE;
            case 5:
                // Kind 5 and the default kind both flip a checkbox, so its change listener fires
                // just as it would for a tap.
                CompoundButton box = (CheckBox) this.payload;
                box.setChecked(!box.isChecked());
                return kotlin.Unit.INSTANCE;
            default:
                CompoundButton checkbox = ((ItemRowView) this.payload).checkbox;
                checkbox.setChecked(!checkbox.isChecked());
                return kotlin.Unit.INSTANCE;
        }
    }
}
