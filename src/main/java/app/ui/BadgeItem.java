/*
 * The holder is immutable: all three fields are final and set only in the constructor.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.TextView;

/** One tab of a TabBarLayout: its button, its count badge and its translated label. */
public final class BadgeItem {
    public final ImageButton view;
    public final TextView countView;
    public final String label;

    public BadgeItem(ImageButton view, TextView countView, String label) {
        this.view = view;
        this.countView = countView;
        this.label = label;
    }
}
