/*
 * Exposes a form field's validation state to accessibility services. Each time the node is built,
 * it looks up fieldKey in the shared error map, marks the node invalid when an entry exists, and
 * reports that entry, translated by the page, as the node's error.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class AccessibilityErrorDelegate extends View.AccessibilityDelegate {
    public final String fieldKey;
    /**
     * The map is read through element on every call, so a map newly placed in the ref is seen by
     * later calls.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef errors;
    public final RoutePage page;

    public AccessibilityErrorDelegate(String str, kotlin.jvm.internal.Ref.ObjectRef errors, RoutePage translationAdapter) {
        this.fieldKey = str;
        this.errors = errors;
        this.page = translationAdapter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(view, info);
        String key = this.fieldKey;
        // The age and gender fields are reported with the Button class name.
        if (kotlin.jvm.internal.Intrinsics.areEqual(key, "age") || kotlin.jvm.internal.Intrinsics.areEqual(key, "gender")) {
            info.setClassName("android.widget.Button");
        }
        info.setContentInvalid(((Map) this.errors.element).containsKey(key));
        String str = (String) ((Map) this.errors.element).get(key);
        info.setError(str != null ? this.page.translate(str) : null);
    }
}
