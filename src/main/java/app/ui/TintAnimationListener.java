/*
 * Applies each frame of a ValueAnimator to a target chosen by kind. Kinds 0 and 1 scroll a
 * CreatePostPage's postScroll or a ChatScrollView to the frame's integer value. Kind 2 sets a
 * WiggleAnimator image's rotation, uniform scale and tint from three named float values, and other
 * kinds do nothing. target is cast per kind, so a kind that does not match its target throws
 * ClassCastException on the first frame.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

/**
 * Animation update listener; the kind picks the target. Kind 1 scrolls a ChatScrollView to the
 * animated value (UiTask kind 12); kind 2 applies a WiggleAnimator frame.
 */
public final class TintAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public TintAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0: {
                // checkNotNullParameter throws on a null animation before any cast. The animated
                // value must be an Integer, as ValueAnimator.ofInt gives, or the cast throws.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // The create-post page's scroll view follows the animated value (ScrollTask kind 0).
                ((CreatePostPage) this.target).postScroll.scrollTo(0, ((Integer) animation.getAnimatedValue()).intValue());
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                ChatScrollView scrollView = (ChatScrollView) this.target;
                // The animator runs ofInt(scrollY, target), so each frame is an absolute scroll
                // offset.
                scrollView.scrollTo(0, ((Integer) animation.getAnimatedValue()).intValue());
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                WiggleAnimator wiggle = (WiggleAnimator) this.target;
                // The ValueAnimator has no target: "rotation", "scale" and "white" are read here.
                float rotation = ((Float) animation.getAnimatedValue("rotation")).floatValue();
                float scale = ((Float) animation.getAnimatedValue("scale")).floatValue();
                float white = ((Float) animation.getAnimatedValue("white")).floatValue();
                wiggle.imageView.setRotation(rotation);
                wiggle.imageView.setScaleX(scale);
                wiggle.imageView.setScaleY(scale);
                // Blends the tint towards white (-1); the tint list is replaced only on a change.
                int tint = ((Integer) wiggle.colorEvaluator.evaluate(white, wiggle.tintColor, -1)).intValue();
                // Comparing with currentTint avoids allocating a ColorStateList and re-tinting on
                // frames where the blended colour has not changed.
                if (tint != wiggle.currentTint) {
                    wiggle.currentTint = tint;
                    wiggle.imageView.setImageTintList(ColorStateList.valueOf(tint));
                }
                return;
            }
            default:
                return;
        }
    }
}
