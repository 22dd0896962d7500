/*
 * Keeps one country row's checkbox in step with a selection Set that this listener changes in
 * place. selected, items and adapterHolder are passed in from outside, so the same objects can be
 * shared with other rows. The set is changed first, then saveSelectedCountries and
 * updateSelectionSummary both work from the updated selection.
 */
package app.ui;

import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Ref;

/**
 * One country row's checkbox: adds or removes the row's code, saves the selection and refreshes
 * the "all" row's count and checkbox.
 */
public final class FlagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Set selected;
    public final String code;
    public final ScreenPage page;
    public final List items;
    public final CheckBox allBox;
    public final TextView countView;
    public final Ref.ObjectRef adapterHolder;

    public FlagCheckedListener(Set selected, String code, ScreenPage page, List items, CheckBox allBox, TextView countView, Ref.ObjectRef adapterHolder) {
        this.selected = selected;
        this.code = code;
        this.page = page;
        this.items = items;
        this.allBox = allBox;
        this.countView = countView;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Set semantics make repeats harmless. Adding a code that is present or removing one that
        // is absent changes nothing, yet the save and the summary still run.
        if (checked) {
            selected.add(code);
        } else {
            selected.remove(code);
        }
        // Saves the whole set with items, not just this row's change.
        ScreenPage.saveSelectedCountries(page, items, selected);
        ScreenPage.updateSelectionSummary(allBox, countView, adapterHolder, items, selected, page);
    }
}
