package app.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders strings by the page's sortKey for each, not by the strings themselves. compareValues
 * puts null keys first.
 */
public final class KeyComparator implements Comparator {
    public final ScreenPage page;

    public KeyComparator(ScreenPage screenPage) {
        this.page = screenPage;
    }

    @Override
    public final int compare(Object obj, Object other) {
        String str = (String) obj;
        ScreenPage screenPage = this.page;
        return ComparisonsKt.compareValues(screenPage.sortKey(str), screenPage.sortKey((String) other));
    }
}
