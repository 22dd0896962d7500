/*
 * Runs one box-blur pass as a sliding sum. For each line, the first window's channel totals are
 * built once; each step then writes the mean and swaps the leaving pixel for the entering one, so
 * the cost per pixel does not depend on radius.
 */
package blur;

/**
 * The software blur behind BlurView below API 31: one pass of a box blur over ARGB pixels, along
 * rows (horizontal) or columns. Each output pixel is the mean of the 2 * radius + 1 pixels around
 * it on that line, the edge pixels repeating past the ends.
 */
public final class BoxBlur {
    private BoxBlur() { }

    public static void pass(int height, int width, int radius, int[] src, int[] dst, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // step is the index distance between neighbours on a line: 1 along a row, width down a
        // column.
        int step = horizontal ? 1 : width;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            // The window starts centred on the first pixel.
            for (int k = -radius; k <= radius; k++) {
                int p = src[start + Math.min(Math.max(k, 0), length - 1) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates: with radius 1, a channel sum of 10 over the window
                // of 3 writes 3.
                dst[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                // src and dst must be different arrays, because out reads positions whose dst
                // value has already been written.
                int out = src[start + Math.max(i - radius, 0) * step];
                int in = src[start + Math.min(i + radius + 1, length - 1) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
