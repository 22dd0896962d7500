/*
 * Pairs a photo tile's FrameLayout with its remove ImageButton as a value object with field-wise
 * equality, hashing and text form.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoTile {
    public final FrameLayout view;
    public final ImageButton remove;

    public PhotoTile(FrameLayout view, ImageButton remove) {
        this.view = view;
        this.remove = remove;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoTile)) {
            return false;
        }
        PhotoTile other = (PhotoTile) obj;
        // Android views do not override equals, so two tiles are equal only when they hold the
        // same two view instances.
        if (Intrinsics.areEqual(this.view, other.view) && Intrinsics.areEqual(this.remove, other.remove)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences both fields, so both must be non-null here, while equals accepts
        // nulls.
        return this.remove.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("PhotoTile(view=");
        m.append(this.view);
        m.append(", remove=");
        m.append(this.remove);
        m.append(")");
        return m.toString();
    }
}
