/*
 * Draws a stroked ring: a translucent full circle with an opaque arc on top. The arc starts at the
 * top and sweeps clockwise through 360 degrees times the remaining fraction. setRemaining clamps
 * its input and invalidates, so the next onDraw shows the new arc.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.internal.play_billing.t1_2;

/**
 * The ring around the recorder's mic button: a faint full circle with an arc for the part of the
 * 45 seconds still remaining.
 */
public final class RingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float remaining = 1.0f;

    public RingProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(t1_2.n(context, 4));
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** fraction of the time left, 1 at the start and 0 at the limit. */
    public void setRemaining(float fraction) {
        // Out-of-range input is clamped: 1.3 draws a full ring and -0.2 draws no arc.
        remaining = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke lies outside the path, so insetting the oval by half the stroke width
        // keeps the whole ring inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x33ED5574);
        canvas.drawOval(bounds, paint);
        paint.setColor(0xFFED5574);
        // A remaining value of 0.25 gives a 90-degree sweep, from the top round to the right.
        canvas.drawArc(bounds, -90f, 360f * remaining, false, paint);
    }
}
