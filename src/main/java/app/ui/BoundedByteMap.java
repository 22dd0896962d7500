/*
 * A LinkedHashMap from String keys to byte[] values that evicts its eldest entry once it holds
 * more than eight. The typed overrides answer false, null or the given default for keys or values
 * of any other type, so those never reach the backing HashMap.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// String-to-bytes map that keeps at most eight entries, dropping the eldest.
public final class BoundedByteMap extends LinkedHashMap {

    @Override
    public final boolean containsKey(Object obj) {
        // Non-String keys are answered false without a lookup.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof byte[])) {
            return false;
        }
        return super.containsValue((byte[]) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return (byte[]) super.get((String) obj);
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        // A non-String key returns the supplied default as it is.
        return !(obj instanceof String) ? obj2 : (byte[]) super.getOrDefault((String) obj, (byte[]) obj2);
    }

    @Override // java.util.HashMap, java.util.Map
    public final Object remove(Object obj) {
        return (obj instanceof String) ? (byte[]) super.remove((String) obj) : null;
    }

    /**
     * The third argument is LinkedHashMap's accessOrder; when true, reads move an entry to the
     * end, so eviction drops the least recently used entry instead of the oldest inserted one.
     */
    public BoundedByteMap(int i2, float f, boolean z) {
        super(i2, f, z);
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry eldest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eldest, "eldest");
        // put calls this after each insertion. For example, the ninth put leaves a size of 9, this
        // returns true, and the eldest entry is removed to bring the size back to 8.
        return super.size() > 8;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        if (!(value instanceof byte[])) {
            return false;
        }
        return super.remove((String) key, (byte[]) value);
    }
}
