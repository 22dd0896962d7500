/*
 * Applies one animator frame to two views. With fraction f, view gets alpha f and is shifted
 * offset*(1-f), while target gets alpha 1-f. For example, f=0.25 and offset 200 give alpha 0.25, a
 * shift of 150 and a target alpha of 0.75.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

/** One frame of a page transition: the new page fades and slides in while the old one fades out. */
public final class CrossFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final float offset;
    public final View target;

    public CrossFadeListener(View view, float offset, View target) {
        this.view = view;
        this.offset = offset;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes the animator produces Float values; any other value type fails here.
        float fraction = (Float) animator.getAnimatedValue();
        view.setAlpha(fraction);
        view.setTranslationX(offset * (1.0f - fraction));
        target.setAlpha(1.0f - fraction);
    }
}
