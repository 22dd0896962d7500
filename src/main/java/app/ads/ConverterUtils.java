/*
 * The helpers are stateless and static; the private constructor keeps the class from being
 * instantiated.
 */
package app.ads;

import java.util.Collections;
import java.util.Map;

/**
 * Small helpers the pages build request parameters and labels with: one-entry parameter maps and
 * string joins.
 */
public final class ConverterUtils {
    private ConverterUtils() { }

    /** A map holding only key to value. */
    public static Map<String, Object> singleEntry(String key, Object value) {
        // The returned map is immutable, so putting another entry into it throws
        // UnsupportedOperationException.
        return Collections.singletonMap(key, value);
    }

    /**
     * This is plain concatenation, so a null part shows up as the text null.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix followed by value, e.g. "HTTP 404". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
