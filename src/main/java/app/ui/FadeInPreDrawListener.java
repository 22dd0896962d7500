/*
 * Starts a 150 ms fade once the page container is about to draw. The one-shot pre-draw listener is
 * detached first, and the animator is kept in the shared PageTransition holder.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import views.PageTransition;

public final class FadeInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PageTransition holder;
    public final View view;
    public final float offset;
    public final View target;

    public FadeInPreDrawListener(PageTransition holder, View view, float offset, View target) {
        this.holder = holder;
        this.view = view;
        this.offset = offset;
        this.target = target;
    }

    /**
     * Removes the listener stored in holder.startListener before animating, so later frames do not restart the
     * fade. Removing from an observer that is no longer alive throws, hence the isAlive check.
     */
    public final boolean onPreDraw() {
        PageTransition holder = this.holder;
        View frameLayout = (FrameLayout) holder.container;
        FadeInPreDrawListener pending = (FadeInPreDrawListener) holder.startListener;
        if (pending != null && frameLayout.getViewTreeObserver().isAlive()) {
            frameLayout.getViewTreeObserver().removeOnPreDrawListener(pending);
        }
        // Cleared in every case, so the holder no longer refers to the one-shot listener.
        holder.startListener = null;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // Stored on the holder before it starts, so code reading holder.animator sees the running
        // fade. CrossFadeListener receives each value from 0 to 1, and AnimatorEndListener is
        // handed the holder.
        holder.animator = ofFloat;
        ofFloat.setDuration(150);
        ofFloat.setInterpolator(new DecelerateInterpolator(1.5f));
        ofFloat.addUpdateListener(new CrossFadeListener(this.view, this.offset, this.target));
        ofFloat.addListener(new AnimatorEndListener(2, holder));
        ofFloat.start();
        // Returning true lets the current frame proceed.
        return true;
    }
}
