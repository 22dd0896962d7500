/*
 * Orders pairs of objects by a strategy fixed through kind. The strategies are natural ordering,
 * long values, string forms compared by ViewFactory.compareStrings, map entry keys, or a Sortable
 * order field. Each case casts both arguments to the type it expects, so a kind must only be used
 * with matching elements or compare throws ClassCastException.
 */
package app.ads;

import java.util.Comparator;
import java.util.Map;

import sorting.Sortable;
import views.ViewFactory;

public final class KeyComparator implements Comparator {
    /**
     * Fixed at construction; values 0 to 9 pick a case in compare, and any other value falls
     * through to the Sortable order comparison.
     */
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            case 8:
                return ((Comparable) object1).compareTo((Comparable) object2);
            case 9:
                return Long.compare(((Long) object1).longValue(), ((Long) object2).longValue());
            case 0:
                return ViewFactory.compareStrings(String.valueOf(((Boolean) object1).booleanValue()),
                        String.valueOf(((Boolean) object2).booleanValue()));
            case 1:
                // Null elements are passed on as null, unlike String.valueOf in case 5, which
                // turns a null key into "null"; kinds 3 and 4 run this same comparison.
                return ViewFactory.compareStrings(object1 != null ? object1.toString() : null, object2 != null ? object2.toString() : null);
            case 2:
                return ViewFactory.compareStrings((String) ((Map.Entry) object1).getKey(), (String) ((Map.Entry) object2).getKey());
            case 3:
                return ViewFactory.compareStrings(object1 != null ? object1.toString() : null, object2 != null ? object2.toString() : null);
            case 4:
                return ViewFactory.compareStrings(object1 != null ? object1.toString() : null, object2 != null ? object2.toString() : null);
            case 5:
                return ViewFactory.compareStrings(String.valueOf(((Map.Entry) object1).getKey()), String.valueOf(((Map.Entry) object2).getKey()));
            case 6:
                return ViewFactory.compareStrings((String) ((Map.Entry) object1).getKey(), (String) ((Map.Entry) object2).getKey());
            case 7:
                return ViewFactory.compareStrings(((dramerex.b6_2) object1).p(), ((dramerex.b6_2) object2).p());
            default:
                // Difference of the order fields: orders 3 and 7 yield -4, placing the first
                // object earlier.
                return ((Sortable) object1).order - ((Sortable) object2).order;
        }
    }
}
