package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.zalrinex.nativeapp.MainActivity;

/** @brief View that draws level bars and fills them with a gradient up to the current progress. */
public final class GradientBarsView extends View {

    public final int activeColor;
    public final int inactiveColor;
    public float offset;
    public float progress;
    public boolean playing;
    public VoiceWaveform levels;
    public ValueAnimator levelAnimator;
    public ValueAnimator pulseAnimator;

    public final Paint paint;
    public LinearGradient gradient;

    public GradientBarsView(final MainActivity mainActivity, final boolean b) {
        /*
        g7.i_2.e(mainActivity, "context");
        */
        super(mainActivity);
        final Paint paint = new Paint(1);
        this.paint = paint;
        this.activeColor = b ? -12434878 : -2299666;
        this.inactiveColor = b ? -10066330 : -4990487;
        this.levels = new VoiceWaveform();
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the bars from accessibility
        // services.
        this.setImportantForAccessibility(2);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Both animators are cancelled so they stop driving a view that is no longer attached.
        final ValueAnimator levelAnimator = this.levelAnimator;
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        final ValueAnimator pulseAnimator = this.pulseAnimator;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        /*
        g7.i_2.e(canvas, "canvas");
        */
        super.onDraw(canvas);
        final Context context = this.getContext();
        /*
        g7.i_2.d(context, "getContext(...)");
        */
        final int max = Math.max(1, com.google.android.gms.internal.play_billing.t1_2.n(context, 7));
        final Context context2 = this.getContext();
        /*
        g7.i_2.d(context2, "getContext(...)");
        */
        final int max2 = Math.max(1, com.google.android.gms.internal.play_billing.t1_2.n(context2, 3));
        final Context context3 = this.getContext();
        /*
        g7.i_2.d(context3, "getContext(...)");
        */
        final float n = (float)com.google.android.gms.internal.play_billing.t1_2.n(context3, 4);
        final float n2 = (float)this.getWidth();
        // Bar count is the width left after padding on both sides, divided by the slot width, and
        // is at least 1. For example, (300 - 2*12) / 21 gives 13 bars.
        final int max3 = Math.max(1, (int)((n2 - n * 2.0f) / max));
        // Left margin that centres the bars. With the numbers above it is (300 - 13*21) / 2 =
        // 13.5.
        final float n3 = ((float)this.getWidth() - max3 * max) / 2.0f;
        final float n4 = this.getHeight() / 2.0f;
        final float n5 = (float)(this.getHeight() - com.google.android.gms.internal.play_billing.t1_2.n(this.getContext(), 16));
        final float n6 = (float)com.google.android.gms.internal.play_billing.t1_2.n(this.getContext(), 3);
        final float max4 = Math.max(n6, n5);
        final float[] levels = this.levels.levels;
        canvas.save();
        canvas.clipRect(n, 0.0f, this.getWidth() - n, (float)this.getHeight());
        // While playing, drawing starts at -1 so an extra bar can slide in from the left as offset
        // shifts all bars.
        for (int i = this.playing ? -1 : 0; i < max3; ++i) {
            // Aligns the last bar with the newest level. A negative index means the bar has no
            // level yet.
            final int n7 = levels.length - max3 + i;
            float n8 = 0.0f;
            float e;
            if (levels.length != 0) {
                if (!this.playing) { // When not playing, each bar shows the peak of its share of all levels; when playing, bars show the most recent levels.
                    // Each bar takes the peak of its share of the levels and always covers at
                    // least one level. With 100 levels and 13 bars, bar 0 spans levels 0 to 6.
                    final int n10 = levels.length * i / max3;
                    int n11 = levels.length * (i + 1) / max3;
                    if (n11 < n10 + 1) {
                        n11 = n10 + 1;
                    }
                    for (int min = Math.min(n11, levels.length), j = n10; j < min; ++j) {
                        n8 = Math.max(n8, levels[j]);
                    }
                    e = n8;
                }
                else {
                    final float n13 = 0.0f;
                    e = n13;
                    if (n7 >= 0) {
                        e = n13;
                        if (n7 < levels.length) {
                            e = levels[n7];
                        }
                    }
                }
            }
            else {
                e = n8;
            }
            final float n14 = n3 + i * max + (max - max2) / 2.0f + (this.playing ? (this.offset * max) : 0.0f);
            // The square root makes quiet levels taller: a level of 0.25 gives half the full
            // height. The minimum height is the bar width.
            final float max5 = Math.max((float) max2, (float)Math.sqrt(com.google.android.gms.internal.auth.f_2.coerceIn(e, 0.0f, 1.0f)) * max4);
            final float n15 = n4 - max5 / 2.0f;
            this.paint.setShader(null);
            // activeColor is used when there are no levels or a playing bar has no level yet,
            // inactiveColor otherwise.
            this.paint.setColor((levels.length == 0 || (this.playing && n7 < 0)) ? this.activeColor : this.inactiveColor);
            canvas.drawRoundRect(n14, n15, n14 + max2, n15 + max5, max2 / 2.0f, max2 / 2.0f, this.paint);
            // The gradient is drawn over the base bar. When not playing, it is clipped to progress
            // times the total bar span.
            if ((this.playing && n7 >= 0) || (!this.playing && this.progress > 0.0f)) {
                canvas.save();
                if (!this.playing) {
                    canvas.clipRect(0.0f, 0.0f, n3 + this.progress * (max3 * max), (float)this.getHeight());
                }
                this.paint.setShader(this.gradient);
                canvas.drawRoundRect(n14, n15, n14 + max2, n15 + max5, max2 / 2.0f, max2 / 2.0f, this.paint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        // The gradient spans the full new width. Until the first size change it is null, and the
        // overlay draws without a shader.
        this.gradient = new LinearGradient(0.0f, 0.0f, (float)n, 0.0f, -15819280, -14368305, Shader.TileMode.CLAMP);
    }
}
