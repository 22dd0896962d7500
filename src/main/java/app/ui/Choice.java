/*
 * Holds one selectable option: its string value, the row view that shows it and its radio button.
 * Equality and hashing cover all three fields.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class Choice {
    public final String value;
    public final LinearLayout row;
    public final RadioButton radio;

    /**
     * Only value is checked for null here. hashCode calls row.hashCode() and radio.hashCode()
     * directly, so both must be non-null before a Choice is hashed or put in a hash-based
     * collection.
     */
    public Choice(String str, LinearLayout linearLayout, RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
        this.row = linearLayout;
        this.radio = radioButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Choice)) {
            return false;
        }
        Choice other = (Choice) obj;
        if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.row, other.row)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.radio, other.radio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives value*961 + row*31 + radio from the three field hashes. For example, hashes 1, 2
        // and 3 give 961 + 62 + 3 = 1026.
        return this.radio.hashCode() + ((this.value.hashCode() * 31 + this.row.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Choice(value=" + this.value + ", row=" + this.row + ", radio=" + this.radio + ')';
    }
}
