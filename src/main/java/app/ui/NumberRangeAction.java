/*
 * Builds the option list for one end of a numeric range and opens a choice dialog with it. Mode 0
 * offers 18 up to lowerBound.element under the title "minimum"; any other mode offers
 * lowerBound.element up to 99 under "maximum". The current selectedValue is passed as the
 * preselected option. An AgeRangeListener built from the same refs, the tapped label, this
 * action's label and the mode receives the choice. The IntRef fields are shared by reference, so
 * each invoke reads whatever they hold at that moment.
 */
package app.ui;

import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

/** @brief Action that opens a selection dialog for the minimum or maximum value of a numeric range. */
public final class NumberRangeAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ScreenPage owner;
    /**
     * Mode 0 uses this as the last option and other modes use it as the first option.
     */
    public final kotlin.jvm.internal.Ref.IntRef lowerBound;
    public final TextView label;
    public final kotlin.jvm.internal.Ref.IntRef selectedValue;


    public NumberRangeAction(final ScreenPage owner, final kotlin.jvm.internal.Ref.IntRef lowerBound, final kotlin.jvm.internal.Ref.IntRef selectedValue, final TextView label, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.lowerBound = lowerBound;
        this.selectedValue = selectedValue;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (mode) {
            case 0 : {
                final TextView textView = (TextView) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "label");
                final MainActivity instance = owner.activity;
                // The range is inclusive: with element 30 the options are 18..30, which is 13
                // entries, and with an element below 18 the range is empty and the dialog gets no
                // options.
                final kotlin.ranges.IntRange intProgression = new kotlin.ranges.IntRange(18, lowerBound.element);
                final ArrayList array = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(intProgression, 10));
                final Iterator iterator = intProgression.iterator();
                while (true) {
                    final kotlin.collections.IntIterator progressionIterator = (kotlin.collections.IntIterator) iterator;
                    if (!progressionIterator.hasNext()) {
                        break;
                    }
                    final int n = progressionIterator.nextInt();
                    // Each option is a pair of two identical strings of the number.
                    array.add(new kotlin.Pair(String.valueOf(n), String.valueOf(n)));
                }
                // The preselected text comes from selectedValue, which may lie outside the offered
                // range.
                com.google.android.gms.internal.play_billing.t1_2.showChoiceDialog(instance, "minimum", array, String.valueOf(selectedValue.element), new AgeRangeListener(selectedValue, owner, lowerBound, textView, label, 0));
                return kotlin.Unit.INSTANCE;
                
            }

            default : {
                final TextView textView = (TextView) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "label");
                final MainActivity instance = owner.activity;
                // With element 30 the options run 30..99, which is 70 entries; an element above 99
                // leaves the list empty.
                final kotlin.ranges.IntRange intProgression = new kotlin.ranges.IntRange(lowerBound.element, 99);
                final ArrayList array = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(intProgression, 10));
                final Iterator iterator = intProgression.iterator();
                while (true) {
                    final kotlin.collections.IntIterator progressionIterator = (kotlin.collections.IntIterator) iterator;
                    if (!progressionIterator.hasNext()) {
                        break;
                    }
                    final int n = progressionIterator.nextInt();
                    array.add(new kotlin.Pair(String.valueOf(n), String.valueOf(n)));
                }
                // Same as mode 0 apart from the title and the listener's mode, which is 1.
                com.google.android.gms.internal.play_billing.t1_2.showChoiceDialog(instance, "maximum", array, String.valueOf(selectedValue.element), new AgeRangeListener(selectedValue, owner, lowerBound, textView, label, 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
