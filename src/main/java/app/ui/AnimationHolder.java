/*
 * Wraps one of two closable resources, chosen by which constructor runs and recorded in kind: a
 * pair of executors kept beside a dispatcher, or an endlessly repeating vertical bounce animation
 * on an image button. close switches on kind to release whichever was built. Kind 0 shuts down
 * both executors at once; kind 1 cancels the animator, puts the button back at rest and detaches
 * the attach-state listener. The untyped owner, worker and resource fields are cast back by kind,
 * so each constructor must store exactly the types close expects.
 */
package app.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;

import dispatch.Dispatcher;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnimationHolder implements AutoCloseable {
    public final int kind;
    public final Object owner;
    public final Object worker;
    public final Object resource;

    /**
     * Kind 0 keeps the dispatcher as owner, a four-thread pool as worker and a single-thread
     * executor as resource.
     */
    public AnimationHolder(Dispatcher owner) {
        kind = 0;
        this.owner = owner;
        this.worker = Executors.newFixedThreadPool(4);
        this.resource = Executors.newSingleThreadExecutor();
    }

    public final void close() {
        switch (kind) {
            case 0:
                ((ExecutorService) worker).shutdownNow();
                ((ExecutorService) resource).shutdownNow();
                return;
            default:
                ((ObjectAnimator) worker).cancel();
                View view = (ImageButton) owner;
                // Cancelling leaves the button wherever the last frame put it, so the offset is
                // reset to keep it from staying mid-jump.
                view.setTranslationY(0.0F);
                view.removeOnAttachStateChangeListener((AttachStateListener) resource);
                return;
        }
    }

    public AnimationHolder(ImageButton owner) {
        kind = 1;
        this.owner = owner;
        // The listener is given this holder before the animator exists, but it is attached to the
        // button only at the end, after worker is assigned.
        this.resource = new AttachStateListener(3, this);
        // Bounce: keyframe fractions and their vertical offsets in dp.
        float[] fractions = {0.0f, 0.20f, 0.40f, 0.43f, 0.53f, 0.70f, 0.80f, 0.90f, 1.0f};
        // Negative offsets move the button up, and each value is scaled by screen density into
        // pixels; on a density of 2.0, -30 dp becomes -60 px.
        int[] dpPerStep = {0, 0, -30, -30, 0, -15, 0, -4, 0};
        PathInterpolator interpolator = new PathInterpolator(0.25F, 0.10F, 0.25F, 1.00F);
        ArrayList keyframes = new ArrayList(9);
        int j = 0;
        int i = 0;
        // i and j advance together, so each fraction pairs with the offset at the same index. Both
        // arrays hold nine entries, matching the loop bound.
        while (j < 9) {
            Keyframe keyframe = Keyframe.ofFloat(
                    fractions[j],
                    (float) (dpPerStep[i] *
                            ((ImageButton) this.owner).getResources().getDisplayMetrics().density)
            );
            // Each keyframe eases with the shared path curve, while the animator's overall
            // interpolator set below stays linear.
            keyframe.setInterpolator(interpolator);
            keyframes.add(keyframe);
            j++;
            i++;
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(
                "translationY",
                (Keyframe[]) keyframes.toArray(new Keyframe[0])
        );
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(
                (ImageButton) this.owner,
                holder
        );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objectAnimatorOfPropertyValuesHolder, "ofPropertyValuesHolder(...)");
        // Each cycle lasts 2 s, with a 1 s delay before the first. Repeat count -1 is
        // ValueAnimator.INFINITE and mode 1 is RESTART, so the bounce loops from the start until
        // close cancels it.
        objectAnimatorOfPropertyValuesHolder.setDuration(2000L);
        objectAnimatorOfPropertyValuesHolder.setStartDelay(1000L);
        objectAnimatorOfPropertyValuesHolder.setRepeatCount(-1);
        objectAnimatorOfPropertyValuesHolder.setRepeatMode(1);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        this.worker = objectAnimatorOfPropertyValuesHolder;
        ((ImageButton) this.owner).addOnAttachStateChangeListener((AttachStateListener) resource);
    }
}
