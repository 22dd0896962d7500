package app.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders strings by the resolver's sortKey for each, not by the strings themselves. compareValues
 * puts null keys first.
 */
public final class KeyComparator implements Comparator {
    public final ScreenPage resolver;

    public KeyComparator(ScreenPage screenPage) {
        this.resolver = screenPage;
    }

    @Override
    public final int compare(Object obj, Object other) {
        String str = (String) obj;
        ScreenPage screenPage = this.resolver;
        return ComparisonsKt.compareValues(screenPage.sortKey(str), screenPage.sortKey((String) other));
    }
}
