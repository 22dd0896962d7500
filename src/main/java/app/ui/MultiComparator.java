/*
 * Comparator chosen by mode. Mode 0 parses both strings as integers and compares them numerically.
 * Any other mode compares the String second components of two Pairs.
 */
package app.ui;

import java.util.Comparator;

/*
import base.Pair;
import compare.ViewFactory;
import intrinsics.Intrinsics;
*/
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {

    public final int mode;

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            default: {
                Pair pair1 = (Pair) o1;
                Pair pair2 = (Pair) o2;
                // compareValues puts a null second value before any non-null one.
                return ComparisonsKt.compareValues((String) pair1.getSecond(), (String) pair2.getSecond());
            }
            case 0: {
                Intrinsics.checkNotNull((String) o1);
                // Numeric order puts "9" before "10", where string order would not. Non-numeric
                // text throws NumberFormatException.
                Integer int1 = Integer.parseInt((String) o1);
                Intrinsics.checkNotNull((String) o2);
                return ComparisonsKt.compareValues(int1, Integer.parseInt((String) o2));
            }
        }
    }

    public MultiComparator(int mode) {
        this.mode = mode;
    }
}
