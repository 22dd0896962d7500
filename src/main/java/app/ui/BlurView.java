/*
 * Shows a frame layout's children blurred, under a solid overlay color. On API 31 and later, a
 * RenderEffect set in the constructor blurs hardware-drawn children. On a software canvas or an
 * older platform, dispatchDraw draws the children into a small cached bitmap, box-blurs its pixels
 * and stretches the result over the view. The bitmap and its two pixel arrays are kept between
 * frames and released on detach. Descendants are hidden from accessibility and cannot take focus,
 * so the blurred content cannot be reached.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.FrameLayout;

import blur.BoxBlur;
import android.graphics.RenderEffect;

public final class BlurView extends FrameLayout {

    public Bitmap bitmap;
    public int[] pixels = new int[0];
    public int[] scratch = new int[0];
    public final Paint paint;
    public final Rect rect;
    public final int overlayColor;

    public BlurView(Context context, int overlayColor) {
        super(context);

        this.overlayColor = overlayColor;

        Paint paint = new Paint(2);
        this.paint = paint;
        this.rect = new Rect();
        setBackgroundColor(overlayColor);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 31) {
            float n = com.google.android.gms.internal.play_billing.t1_2.n(context, 18);
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            setRenderEffect(RenderEffect.createBlurEffect(n, n, mode));
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The RenderEffect applies only to hardware rendering, so this path draws the children
        // normally and lets the effect blur them.
        if (Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated()) {
            super.dispatchDraw(canvas);
            return;
        }
        // A view with no size draws nothing and allocates no bitmap.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Software fallback: draw the children into a bitmap with one pixel per 3 dp, blur it and stretch it back
        int n = 3;
        float n2 = (float) getResources().getDisplayMetrics().density;
        // Example: a view 1080×2400 px at density 3 gives 1080/9 = 120 columns and 2400/9 = 266
        // rows, truncated; each side is clamped to at least 1.
        int i = (int) ((float) getWidth() / (n * n2));
        int i2 = (int) ((float) getHeight() / (n * n2));
        if (i < 1) {
            i = 1;
        }
        if (i2 < 1) {
            i2 = 1;
        }
        Bitmap bitmap = this.bitmap;
        // The cache is rebuilt only when the target size changes; the old bitmap is recycled
        // before it is replaced, and both arrays are resized to the new pixel count.
        if (bitmap == null || bitmap.getWidth() != i || bitmap.getHeight() != i2) {
            Bitmap value = this.bitmap;
            if (value != null) {
                value.recycle();
            }
            bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            this.bitmap = bitmap;

            int n4 = i * i2;
            this.pixels = new int[n4];
            this.scratch = new int[n4];
        }
        Canvas canvas2 = new Canvas(bitmap);
        // Filling with the overlay first gives transparent child areas the overlay color instead
        // of the previous frame.
        canvas2.drawColor(overlayColor);
        // Scaling the canvas lets the children draw at full-size coordinates and still land inside
        // the small bitmap.
        canvas2.scale((float) i / (float) getWidth(), (float) i2 / (float) getHeight());
        super.dispatchDraw(canvas2);

        bitmap.getPixels(this.pixels, 0, i, 0, 0, i, i2);
        int[] pixels = this.pixels;
        int[] scratch = this.scratch;
        // The pass calls rely on both arrays matching the bitmap's pixel count.
        if (i <= 0 || i2 <= 0 || pixels.length != i * i2 || scratch.length != pixels.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Each round runs pixels→scratch and then scratch→pixels, so after two rounds the blurred
        // result is back in pixels, which setPixels reads.
        for (int n5 = 0; n5 < 2; n5++) {
            BoxBlur.pass(i2, i, 13, pixels, scratch, true);
            BoxBlur.pass(i2, i, 13, scratch, pixels, false);
        }
        bitmap.setPixels(this.pixels, 0, i, 0, 0, i, i2);

        int width = getWidth();
        int height = getHeight();
        Rect rect = this.rect;
        rect.set(0, 0, width, height);
        // A null source rect takes the whole small bitmap, stretched to the view bounds.
        canvas.drawBitmap(bitmap, (Rect) null, rect, paint);
    }

    @Override
    public final void onDetachedFromWindow() {
        Bitmap value = this.bitmap;
        if (value != null) {
            value.recycle();
        }
        // With bitmap null, the next software draw reallocates at the current size.
        this.bitmap = null;

        this.pixels = new int[0];
        this.scratch = new int[0];
        super.onDetachedFromWindow();
    }

}
