/*
 * Holds encoded image bytes with their width and height as a value type, and its equals, hashCode
 * and toString also include a fixed quality of 82.
 */
package app.ui;

import java.util.Arrays;

public final class EncodedPhoto {

    public final byte[] bytes;
    public final int height;
    public final int width;

    public EncodedPhoto(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another EncodedPhoto can match; bytes are compared with the array's own equals,
        // then width, then height, and any mismatch returns false.
        if (obj instanceof EncodedPhoto) {
            EncodedPhoto encodedPhoto = (EncodedPhoto) obj;
            if (this.bytes.equals(encodedPhoto.bytes)) {
                if (this.width == encodedPhoto.width) {
                    if (this.height == encodedPhoto.height) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the array contents, width, height and quality in that order, with int overflow
        // wrapping: for bytes hash H, width 2 and height 3 the result is ((H*31 + 2)*31 + 3)*31 +
        // 82.
        int hash = Arrays.hashCode(this.bytes) * 31;
        hash = (hash + Integer.hashCode(this.width)) * 31;
        hash = (hash + Integer.hashCode(this.height)) * 31;
        // The quality is always 82
        return hash + Integer.hashCode(82);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.bytes);
        return "EncodedPhoto(bytes=" + arrays + ", width=" + this.width + ", height=" + this.height + ", quality=82)";
    }
}
