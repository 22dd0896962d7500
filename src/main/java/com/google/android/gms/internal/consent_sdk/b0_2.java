package com.google.android.gms.internal.consent_sdk;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The page transition of MainActivity: c is the page container, d the page shown, e the page
 * sliding out (with its saved accessibility importance a and focusability b), f the running
 * animator, g the pre-draw listener that starts it and h the view blocking touches meanwhile.
 */
public final class b0_2 {
    public int a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    /** Stops a transition that is waiting or running and leaves the shown page in place. */
    public final void a() {
        FrameLayout container = (FrameLayout) c;
        if (g != null && container.getViewTreeObserver().isAlive()) {
            container.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) g);
        }
        g = null;
        ValueAnimator animator = (ValueAnimator) f;
        // Cleared first, so the animator's end listener sees it is no longer current.
        f = null;
        if (animator != null) animator.cancel();
        b();
    }

    /** Ends a transition: the shown page at rest, the outgoing page and the blocker removed. */
    public final void b() {
        FrameLayout container = (FrameLayout) c;
        View shown = (View) d;
        if (shown != null) {
            shown.setAlpha(1.0f);
            shown.setTranslationX(0.0f);
        }
        View outgoing = (View) e;
        if (outgoing != null) {
            outgoing.setImportantForAccessibility(a);
            if (outgoing instanceof ViewGroup) ((ViewGroup) outgoing).setDescendantFocusability(b);
            outgoing.setAlpha(1.0f);
            container.removeView(outgoing);
            e = null;
        }
        if (h != null) {
            container.removeView((View) h);
            h = null;
        }
    }
}
