/*
 * Draws a row of rounded bars whose heights come from a VoiceWaveform's levels, then lays a
 * horizontal gradient over them. When not playing, the gradient covers the bars up to a progress
 * fraction; while playing, it covers every bar that has a level. onSizeChanged rebuilds the
 * gradient to span the width, and onDraw lays the bars out from the current width and height on
 * every pass. onDetachedFromWindow cancels whichever animators are set, and the constructor's flag
 * picks one of two color pairs.
 */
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
    /**
     * Fraction of a slot by which every bar shifts to the right; onDraw reads it only while
     * playing.
     */
    public float offset;
    /**
     * Fraction of the bar row, measured from startX, that receives the gradient when not playing;
     * a value of 0 or below draws no gradient.
     */
    public float progress;
    public boolean playing;
    public VoiceWaveform levels;
    public ValueAnimator levelAnimator;
    public ValueAnimator pulseAnimator;

    public final Paint paint;
    /**
     * Stays null until the first onSizeChanged; while it is null, the overlay pass draws in the
     * plain paint color.
     */
    public LinearGradient gradient;

    public GradientBarsView(final MainActivity mainActivity, final boolean b) {
        /*
        g7.i_2.e(mainActivity, "context");
        */
        super(mainActivity);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded bar ends.
        final Paint paint = new Paint(1);
        this.paint = paint;
        this.activeColor = b ? -12434878 : -2299666;
        this.inactiveColor = b ? -10066330 : -4990487;
        this.levels = new VoiceWaveform();
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this view.
        this.setImportantForAccessibility(2);
    }

    @Override
    public final void onDetachedFromWindow() {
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
        final int slotWidth = Math.max(1, com.google.android.gms.internal.play_billing.t1_2.n(context, 7));
        final Context context2 = this.getContext();
        /*
        g7.i_2.d(context2, "getContext(...)");
        */
        final int barWidth = Math.max(1, com.google.android.gms.internal.play_billing.t1_2.n(context2, 3));
        final Context context3 = this.getContext();
        /*
        g7.i_2.d(context3, "getContext(...)");
        */
        final float padding = (float)com.google.android.gms.internal.play_billing.t1_2.n(context3, 4);
        final float width = (float)this.getWidth();
        // Bars fill the width left after padding on both sides, one per slot and at least one. For
        // example, width 300, padding 12 and slotWidth 21 give (300-24)/21 = 13 bars.
        final int barCount = Math.max(1, (int)((width - padding * 2.0f) / slotWidth));
        // Centers the row by splitting the leftover space evenly; with the numbers above, startX
        // is (300-273)/2 = 13.5.
        final float startX = ((float)this.getWidth() - barCount * slotWidth) / 2.0f;
        final float centerY = this.getHeight() / 2.0f;
        final float innerHeight = (float)(this.getHeight() - com.google.android.gms.internal.play_billing.t1_2.n(this.getContext(), 16));
        final float minHeight = (float)com.google.android.gms.internal.play_billing.t1_2.n(this.getContext(), 3);
        // Bars never go below minHeight, even when the view is shorter than the space held back by
        // t1_2.n(..., 16).
        final float maxBarHeight = Math.max(minHeight, innerHeight);
        final float[] levels = this.levels.levels;
        canvas.save();
        canvas.clipRect(padding, 0.0f, this.getWidth() - padding, (float)this.getHeight());
        // While playing, the loop also draws one extra bar at index -1, left of startX; its
        // levelIndex is one lower than the first bar's.
        for (int i = this.playing ? -1 : 0; i < barCount; ++i) {
            // Maps the last bar to the last level, so while playing the row shows the newest
            // barCount levels. With 50 levels and 13 bars, i 0..12 read indices 37..49 and i -1
            // reads 36.
            final int levelIndex = levels.length - barCount + i;
            float peak = 0.0f;
            float level;
            if (levels.length != 0) {
                if (!this.playing) { // When not playing, each bar shows the peak of its share of all levels; when playing, bars show the most recent levels.
                    // Splits the levels into barCount near-equal runs; with 50 levels over 13
                    // bars, bar 0 covers indices 0..2 (50*1/13 = 3) and bar 1 covers 3..6 (50*2/13
                    // = 7).
                    final int from = levels.length * i / barCount;
                    int to = levels.length * (i + 1) / barCount;
                    // With fewer levels than bars a run would be empty, so each bar takes at least
                    // one level, and min keeps the end inside the array.
                    if (to < from + 1) {
                        to = from + 1;
                    }
                    for (int min = Math.min(to, levels.length), j = from; j < min; ++j) {
                        peak = Math.max(peak, levels[j]);
                    }
                    level = peak;
                }
                else {
                    level = 0.0f;
                    if (levelIndex >= 0) {
                        if (levelIndex < levels.length) {
                            level = levels[levelIndex];
                        }
                    }
                }
            }
            else {
                level = peak;
            }
            final float barX = startX + i * slotWidth + (slotWidth - barWidth) / 2.0f + (this.playing ? (this.offset * slotWidth) : 0.0f);
            // The square root lifts quiet levels, so a level of 0.25 draws at half of
            // maxBarHeight. Bars are at least barWidth tall, so zero levels show as round dots.
            final float barHeight = Math.max((float) barWidth, (float)Math.sqrt(kotlin.ranges.RangesKt.coerceIn(level, 0.0f, 1.0f)) * maxBarHeight);
            final float barTop = centerY - barHeight / 2.0f;
            this.paint.setShader(null);
            // The active color is used only when there are no levels at all, or for the playing
            // bar that sits before the data. All other bars start in the inactive color and get
            // the gradient drawn on top.
            this.paint.setColor((levels.length == 0 || (this.playing && levelIndex < 0)) ? this.activeColor : this.inactiveColor);
            canvas.drawRoundRect(barX, barTop, barX + barWidth, barTop + barHeight, barWidth / 2.0f, barWidth / 2.0f, this.paint);
            if ((this.playing && levelIndex >= 0) || (!this.playing && this.progress > 0.0f)) {
                canvas.save();
                if (!this.playing) {
                    // Clips the gradient pass at startX plus progress times the full row width, so
                    // progress 0.5 colors the left half of the row and can cut through a bar.
                    canvas.clipRect(0.0f, 0.0f, startX + this.progress * (barCount * slotWidth), (float)this.getHeight());
                }
                this.paint.setShader(this.gradient);
                canvas.drawRoundRect(barX, barTop, barX + barWidth, barTop + barHeight, barWidth / 2.0f, barWidth / 2.0f, this.paint);
                canvas.restore();
            }
        }
        // Matches the save before the loop and undoes the padding clip.
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        // The gradient runs from x 0 to the new width, so each bar's color depends on where it
        // sits horizontally.
        this.gradient = new LinearGradient(0.0f, 0.0f, (float)n, 0.0f, -15819280, -14368305, Shader.TileMode.CLAMP);
    }
}
