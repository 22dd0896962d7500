/*
 * Handles a picked age delivered as a string. It parses the value into the shared minAge box,
 * saves both ages as one comma-separated string under "searchAges" in the activity's preferences,
 * and shows them in two labels. The Ref.IntRef boxes are shared by reference, so the caller and
 * later invocations see each update. The mode sets the order of the saved pair.
 */
package app.ui;

import android.widget.TextView;

import storage.PrefStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AgeRangeListener implements Function1 {
    /**
     * Mode 0 writes the parsed value before maxAge in the saved pair and in the label. Any other
     * mode writes it after.
     */
    public final int mode;
    public final Ref.IntRef minAge;
    public final ScreenPage screen;
    public final Ref.IntRef maxAge;
    public final TextView minLabel;
    public final TextView maxLabel;

    public AgeRangeListener(Ref.IntRef minAge, ScreenPage screenPage, Ref.IntRef maxAge, TextView minLabel, TextView maxLabel, int mode) {
        this.mode = mode;
        this.minAge = minAge;
        this.screen = screenPage;
        this.maxAge = maxAge;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "value");
                // parseInt throws NumberFormatException for non-numeric text before the box,
                // preferences or labels change.
                this.minAge.element = Integer.parseInt(value);
                PrefStore prefs = this.screen.activity.getPrefs();
                StringBuilder sb = new StringBuilder();
                int minValue = this.minAge.element;
                Ref.IntRef maxAge = this.maxAge;
                sb.append(minValue);
                sb.append(",");
                sb.append(maxAge.element);
                sb.append(",");
                // With value "25" and maxAge 40, the stored string is "25,40,", including the
                // trailing comma.
                prefs.put("searchAges", sb.toString());
                this.minLabel.setText(String.valueOf(this.minAge.element));
                this.maxLabel.setText(this.minAge.element + "–" + this.maxAge.element);
                break;
            }
            default: {
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "value");
                this.minAge.element = Integer.parseInt(value);
                PrefStore prefs = this.screen.activity.getPrefs();
                StringBuilder sb = new StringBuilder();
                Ref.IntRef maxAge = this.maxAge;
                // Here maxAge comes first: value "25" with maxAge 40 stores "40,25,", and the
                // labels read "25" and "40–25".
                sb.append(maxAge.element);
                sb.append(",");
                sb.append(this.minAge.element);
                sb.append(",");
                prefs.put("searchAges", sb.toString());
                this.minLabel.setText(String.valueOf(this.minAge.element));
                this.maxLabel.setText(maxAge.element + "–" + this.minAge.element);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
