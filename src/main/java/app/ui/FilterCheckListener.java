/*
 * Drives a select-all checkbox over a list of items. Each toggle replaces the shared selected set
 * with either every item or none, saves that set through the page, refreshes the checkbox and
 * label summary, and then redraws the adapter kept in adapterHolder.
 */
package app.ui;

import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.Set;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Set selected;
    public final List items;
    public final Ref.ObjectRef adapterHolder;
    public final ScreenPage owner;
    public final CheckBox checkBox;
    public final TextView label;

    public FilterCheckListener(CheckBox checkBox, TextView label, Ref.ObjectRef adapterHolder, List items, Set selected, ScreenPage owner) {
        this.selected = selected;
        this.items = items;
        this.adapterHolder = adapterHolder;
        this.owner = owner;
        this.checkBox = checkBox;
        this.label = label;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        Set set = selected;
        // Clearing first and adding everything only when checked makes the result all or nothing,
        // so any earlier partial selection is lost either way.
        set.clear();
        List list = items;
        if (z) {
            set.addAll(list);
        }
        ScreenPage.saveSelectedCountries(owner, list, set);
        ScreenPage.updateSelectionSummary(checkBox, label, adapterHolder, list, set, owner);
        // The adapter lives in a Ref that the page fills later. If it is still null, an
        // uninitialized-property error is thrown instead of a redraw, and by then the selection
        // has already been saved.
        Object obj = adapterHolder.element;
        if (obj != null) {
            ((BaseAdapter) obj).notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
