/*
 * Caps cached bitmaps by memory rather than by count. LruCache adds each entry's sizeOf to a
 * running total and evicts the least recently used entries once that total passes maxBytes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded images by path, bounded by their total size in bytes. */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
