/*
 * Clips the drawn image to rounded corners that follow where the drawable actually lands, after
 * the image matrix and padding, rather than the view's bounds.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

public final class RoundedImageView extends ImageView {

    public final GiftDialog owner;
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public RoundedImageView(GiftDialog owner, MainActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Drawable drawable = getDrawable();
        // Without a drawable nothing is drawn at all.
        if (drawable == null) return;
        Rect loc = drawable.getBounds();
        RectF r = this.bounds;
        // Mapping the drawable bounds through the image matrix, then shifting them by the padding,
        // gives the drawable's rectangle in view coordinates.
        r.set(loc);
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        Path p = this.clipPath;
        p.rewind();
        float radius = (float) t1_2.n(owner.activity, 18);
        p.addRoundRect(r, radius, radius, Path.Direction.CW);
        // Save and restoreToCount keep the clip from leaking past this draw.
        int layer = canvas.save();
        canvas.clipPath(p);
        super.onDraw(canvas);
        canvas.restoreToCount(layer);
    }
}
