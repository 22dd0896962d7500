/*
 * Turns pinch gestures on a ZoomableImageView into zoom. Each scale step multiplies the view's
 * zoomScale, clamps it to the range 1 to 5, scales the image matrix about the gesture's focus
 * point and clamps the translation. The matrix is then applied to the view.
 */
package app.ui;

import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableImageView imageView;

    public ScaleListener(ZoomableImageView zoomableImageView) {
        this.imageView = zoomableImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        ZoomableImageView zoomableImageView = imageView;
        // For example, zoomScale 4 with factor 1.5 gives 6, which is clamped to 5. The matrix is
        // then scaled by 5/4 = 1.25, so the zoom can never leave the range 1 to 5.
        float e = kotlin.ranges.RangesKt.coerceIn(zoomableImageView.zoomScale * scaleGestureDetector.getScaleFactor(), 1.0f, 5.0f);
        zoomableImageView.imageMatrix.postScale(e / zoomableImageView.zoomScale, e / zoomableImageView.zoomScale, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        zoomableImageView.zoomScale = e;
        zoomableImageView.clampTranslation();
        zoomableImageView.setImageMatrix(zoomableImageView.imageMatrix);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        // Stops parent views such as scrolling containers from taking the touch stream while the
        // pinch goes on.
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
