/*
 * The helper is static and joins three strings in order; a null part shows up as the text null.
 */
package app.ads;

/** Joins label parts, e.g. "Playing · 0:12". */
public final class LabelFormatter {
    private LabelFormatter() { }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
