/*
 * An image view that fits a picture to its bounds and lets the user zoom and pan it. All
 * transforms go through one Matrix. resetFit fills it with a centred fit at scale 1, touch moves
 * translate it, then clampTranslation keeps the image in view and setImageMatrix applies it.
 * Panning and horizontal scrolling are allowed only when zoomScale is above 1.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public final class ZoomableImageView extends ImageView {
    /**
     * The last pointer position, used as the origin for the next move delta.
     */
    public float lastX;
    public float lastY;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * The current zoom relative to the fitted size, where 1 means fitted. resetFit sets it back to
     * 1.
     */
    public float zoomScale = 1.0f;
    public final Matrix imageMatrix = new Matrix();

    public ZoomableImageView(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        setScaleType(ImageView.ScaleType.MATRIX);
        setContentDescription("Photo. Pinch or double tap to zoom. Swipe for another photo.");
    }

    // Shifts the image so it stays centred when smaller than the view, and never leaves a gap at an edge otherwise.
    public final void clampTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Mapping the drawable's intrinsic bounds through the matrix gives where the image
        // currently sits on screen.
        RectF rectF = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.imageMatrix.mapRect(rectF);
        float centerX = 0.0f;
        float f;
        if (rectF.width() < getWidth()) {
            f = (getWidth() / 2.0f) - rectF.centerX();
        } else {
            float left = rectF.left;
            // For example, with a view 1000 wide and an image 1500 wide, a left of 100 gives -100,
            // closing the gap on the left. A left of -600 puts right at 900, giving +100.
            f = left > 0.0f ? -left : rectF.right < ((float) getWidth()) ? getWidth() - rectF.right : 0.0f;
        }
        if (rectF.height() < getHeight()) {
            // centerX holds the vertical shift, found by the same rules as the horizontal one.
            centerX = (getHeight() / 2.0f) - rectF.centerY();
        } else {
            float top = rectF.top;
            if (top > 0.0f) {
                centerX = -top;
            } else if (rectF.bottom < getHeight()) {
                centerX = getHeight() - rectF.bottom;
            }
        }
        this.imageMatrix.postTranslate(f, centerX);
    }

    public final void resetFit() {
        Drawable drawable = getDrawable();
        // Does nothing until the view is laid out and has a drawable. onSizeChanged and
        // setImageBitmap both call it, so the fit is applied once both exist.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Drawables without an intrinsic size, such as colour drawables, report -1 and cannot be
        // fitted.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        this.zoomScale = 1.0f;
        RectF rectF = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF viewRect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        Matrix matrix = this.imageMatrix;
        Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.CENTER;
        matrix.setRectToRect(rectF, viewRect, scaleToFit);
        setImageMatrix(this.imageMatrix);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        if (this.zoomScale <= 1.0f) {
            return false;
        }
        RectF rectF = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.imageMatrix.mapRect(rectF);
        // The 1-pixel tolerance keeps rounding from reporting scroll room at an edge. A negative
        // direction asks about scrolling left; any other value asks about scrolling right.
        return direction < 0 ? rectF.left < -1.0f : rectF.right > ((float) getWidth()) + 1.0f;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFit();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With two or more fingers down, the parent is told not to intercept, so a pinch is not
        // taken as a swipe.
        if (event.getPointerCount() > 1) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        // The masked action codes are 0 down, 1 up, 2 move, 3 cancel and 6 pointer up.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                super.performClick();
                return true;
            }
            if (actionMasked == 2) {
                // A drag pans only when no pinch is in progress and the image is zoomed in. The
                // move then falls through so lastX and lastY are updated below.
                if (!this.scaleDetector.isInProgress() && this.zoomScale > 1.0f) {
                    float x = event.getX() - this.lastX;
                    float y = event.getY() - this.lastY;
                    this.imageMatrix.postTranslate(x, y);
                    clampTranslation();
                    setImageMatrix(this.imageMatrix);
                }
            } else {
                if (actionMasked == 3) {
                    ViewParent parent3 = getParent();
                    if (parent3 != null) {
                        parent3.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // A finger lifting from several hands lastX and lastY to one that stays down, so
                // panning does not jump by the gap between them.
                if (actionMasked == 6) {
                    // When index 0 lifts, index 1 is used; any other lifting index uses 0.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    this.lastX = event.getX(remaining);
                    this.lastY = event.getY(remaining);
                }
                return true;
            }
        }
        // Down and move reach here and record the point the next move measures from.
        this.lastX = event.getX();
        this.lastY = event.getY();
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetFit();
    }
}
