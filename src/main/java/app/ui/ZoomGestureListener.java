/*
 * Adds double-tap zoom to a ZoomableImageView. A photo already scaled above 1 resets to fit.
 * Otherwise it scales by 2.5 around the tap point, records the new scale, clamps the translation
 * and applies the updated matrix.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView $photo;

    public ZoomGestureListener(ZoomableImageView zoomableImageView) {
        this.$photo = zoomableImageView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ZoomableImageView zoomableImageView = this.$photo;
        if (zoomableImageView.zoomScale > 1.0f) {
            zoomableImageView.resetFit();
            return true;
        }
        // postScale multiplies onto the current matrix around the tap coordinates. zoomScale is
        // then set to 2.5 directly, and the next double tap compares that value against 1 to
        // decide to reset.
        zoomableImageView.imageMatrix.postScale(2.5f, 2.5f, e.getX(), e.getY());
        zoomableImageView.zoomScale = 2.5f;
        zoomableImageView.clampTranslation();
        zoomableImageView.setImageMatrix(zoomableImageView.imageMatrix);
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
