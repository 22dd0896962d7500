/*
 * Immutable value for a control's look, with equality and hashing over all four fields, so
 * instances with the same icon, label, color and busy flag compare equal. The constructor takes
 * color before label.
 */
package app.ui;

public final class ControlAppearance
{
    public final int icon;
    public final String label;
    public final int color;
    public final boolean busy;

    public ControlAppearance(final int icon, final int color, final String label, final boolean busy)
    {
        this.icon = icon;
        this.label = label;
        this.color = color;
        this.busy = busy;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ControlAppearance){
                final ControlAppearance controlAppearance = (ControlAppearance)o;
                // label is compared with equals and hashed directly, so a null label throws
                // NullPointerException in both equals and hashCode.
                if (icon == controlAppearance.icon && label.equals(controlAppearance.label) && color == controlAppearance.color && busy == controlAppearance.busy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return Boolean.hashCode(busy) + (Integer.hashCode(color) + (Integer.hashCode(icon) * 31 + label.hashCode()) * 31) * 31;
    }


    @Override
    public final String toString() {
        return "ControlAppearance(icon=" + icon + ", label=" + label + ", color=" + color + ", busy=" + busy + ")";
    }
}
