package app.ui;

import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

/** @brief Action that opens a selection dialog for the minimum or maximum value of a numeric range. */
public final class NumberRangeAction implements f7.l_2 {
    /**
     * Mode 0 builds the minimum picker, any other mode the maximum picker.
     */
    public final int mode;
    public final ScreenPage owner;
    public final g7.o_2 lowerBound;
    public final TextView label;
    public final g7.o_2 selectedValue;


    public NumberRangeAction(final ScreenPage owner, final g7.o_2 lowerBound, final g7.o_2 selectedValue, final TextView label, final int mode) {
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
                g7.i_2.e(textView, "label");
                final MainActivity instance = owner.activity;
                // The minimum picker's progression is built from 18 and lowerBound.a.
                final m7.a_2 intProgression = new m7.c_2(18, lowerBound.a, 1);
                final ArrayList array = new ArrayList<>(t6.l_2.O(intProgression));
                final Iterator iterator = intProgression.iterator();
                while (true) {
                    final m7.b_2 progressionIterator = (m7.b_2) iterator;
                    // The loop ends when the iterator's c flag is false. Each value becomes an
                    // option whose label and value are the same number as text.
                    if (!progressionIterator.c) {
                        break;
                    }
                    final int n = progressionIterator.nextInt();
                    array.add(new s6.c_2(String.valueOf(n), String.valueOf(n)));
                }
                // The current selection is passed as text so the dialog can preselect the matching
                // option.
                com.google.android.gms.internal.play_billing.t1_2.i(instance, "minimum", array, String.valueOf(selectedValue.a), new AgeRangeListener(selectedValue, owner, lowerBound, textView, label, 0));
                return s6.i_2.a;
                
            }

            default : {
                final TextView textView = (TextView) o;
                g7.i_2.e(textView, "label");
                final MainActivity instance = owner.activity;
                // The maximum picker's progression is built from lowerBound.a and 99, so both
                // pickers share lowerBound.a as their boundary.
                final m7.a_2 intProgression = new m7.c_2(lowerBound.a, 99, 1);
                final ArrayList array = new ArrayList<>(t6.l_2.O(intProgression));
                final Iterator iterator = intProgression.iterator();
                while (true) {
                    final m7.b_2 progressionIterator = (m7.b_2) iterator;
                    if (!progressionIterator.c) {
                        break;
                    }
                    final int n = progressionIterator.nextInt();
                    array.add(new s6.c_2(String.valueOf(n), String.valueOf(n)));
                }
                com.google.android.gms.internal.play_billing.t1_2.i(instance, "maximum", array, String.valueOf(selectedValue.a), new AgeRangeListener(selectedValue, owner, lowerBound, textView, label, 1));
                return s6.i_2.a;
            }
        }
    }
}
