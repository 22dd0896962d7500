/*
 * Moves the playback progress of the recorder's level bars along with a running animator, and
 * redraws the bars on every frame.
 */
package app.ui;

import android.animation.ValueAnimator;

/** Moves the recorder's level bars' playback progress along with its animator (kind 1). */
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientBarsView bars;
    public final int kind;

    public ProgressAnimationListener(GradientBarsView bars, int kind) {
        this.bars = bars;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator has to produce Float values, or this cast throws. invalidate makes the new
        // progress show on the next draw.
        bars.progress = (Float) animator.getAnimatedValue();
        bars.invalidate();
    }
}
