package views;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The page transition of MainActivity: the page container, the page shown, the outgoing page
 * sliding out (with its saved accessibility importance and focusability), the running animator,
 * the pre-draw listener that starts it and the blocker, a view blocking touches meanwhile.
 */
public final class PageTransition {
    public int outgoingAccessibility;
    public int outgoingFocusability;
    public Object container;
    public Object shown;
    public Object outgoing;
    public Object animator;
    public Object startListener;
    public Object blocker;

    /** Stops a transition that is waiting or running and leaves the shown page in place. */
    public final void cancel() {
        FrameLayout container = (FrameLayout) this.container;
        if (startListener != null && container.getViewTreeObserver().isAlive()) {
            container.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) startListener);
        }
        startListener = null;
        ValueAnimator animator = (ValueAnimator) this.animator;
        // Cleared first, so the animator's end listener sees it is no longer current.
        this.animator = null;
        if (animator != null) animator.cancel();
        end();
    }

    /** Ends a transition: the shown page at rest, the outgoing page and the blocker removed. */
    public final void end() {
        FrameLayout container = (FrameLayout) this.container;
        View shown = (View) this.shown;
        if (shown != null) {
            shown.setAlpha(1.0f);
            shown.setTranslationX(0.0f);
        }
        View outgoing = (View) this.outgoing;
        if (outgoing != null) {
            outgoing.setImportantForAccessibility(outgoingAccessibility);
            if (outgoing instanceof ViewGroup) ((ViewGroup) outgoing).setDescendantFocusability(outgoingFocusability);
            outgoing.setAlpha(1.0f);
            container.removeView(outgoing);
            this.outgoing = null;
        }
        if (blocker != null) {
            container.removeView((View) blocker);
            blocker = null;
        }
    }
}
