/*
 * Declares findByKey, which returns an IntFormatter for a given String key.
 */
package app.ads;

public interface KeyLookup {
    IntFormatter findByKey(String key);
}
