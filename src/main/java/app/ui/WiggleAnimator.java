/*
 * Plays a looping two-second wiggle on an ImageView. The animation combines rotation, scale and a
 * "white" value, each built from keyframes and delivered to TintAnimationListener on every update.
 * The constructor registers attach and layout listeners. start runs the animator only when running
 * is set, the view is attached and has a size, the animator is idle and the system allows
 * animations. reset cancels the animator and returns rotation, scale and tint to rest. close does
 * the same and also removes both listeners.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.os.Build;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

public final class WiggleAnimator implements AutoCloseable {
    public final ImageView imageView;
    public final int tintColor;
    public int currentTint;
    public final ArgbEvaluator colorEvaluator;
    public final ValueAnimator animator;
    public final AttachStateListener attachListener;
    public final LayoutChangeListener layoutListener;
    public boolean running;

    /**
     * Pairs fractions[i] with values[i], so values needs at least as many entries as fractions.
     * Each keyframe gets the interpolator, which eases the motion between neighbouring keyframes.
     */
    public static final PropertyValuesHolder createHolder(PathInterpolator interpolator, String property, float[] values, float[] fractions) {
        ArrayList list = new ArrayList<>(fractions.length);
        int i = 0;
        for (float fraction : fractions) {
            Keyframe keyframe = Keyframe.ofFloat(fraction, values[i]);
            keyframe.setInterpolator(interpolator);
            list.add(keyframe);
            i++;
        }
        Keyframe[] keyframes = (Keyframe[]) list.toArray(new Keyframe[0]);
        return PropertyValuesHolder.ofKeyframe(property, Arrays.copyOf(keyframes, keyframes.length));
    }

    public final void reset() {
        this.running = false;
        this.animator.cancel();
        this.imageView.setRotation(0.0f);
        this.imageView.setScaleX(1.0f);
        this.imageView.setScaleY(1.0f);
        // The tint list is set again only when the current tint differs from the rest color.
        int i = this.currentTint;
        int tint = this.tintColor;
        if (i != tint) {
            this.currentTint = tint;
            this.imageView.setImageTintList(ColorStateList.valueOf(tint));
        }
    }

    /** Stops the wiggle and returns the view to rest (see reset). */
    public final void stop() {
        reset();
    }

    @Override
    public final void close() {
        reset();
        this.imageView.removeOnAttachStateChangeListener(this.attachListener);
        this.imageView.removeOnLayoutChangeListener(this.layoutListener);
    }

    public final void start() {
        if (!this.running) return;
        // The view must be attached and laid out, because the pivot below uses its width.
        if (!this.imageView.isAttachedToWindow() || this.imageView.getWidth() <= 0 || this.imageView.getHeight() <= 0) return;
        if (this.animator.isStarted()) return;
        // Before API 26, a global animator duration scale of 0 means animations are off.
        if (!(Build.VERSION.SDK_INT >= 26 ? ValueAnimator.areAnimatorsEnabled() : Settings.Global.getFloat(this.imageView.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f)) return;
        // The pivot at the top center makes the rotation swing from the top edge.
        this.imageView.setPivotX(this.imageView.getWidth() / 2.0f);
        this.imageView.setPivotY(0.0f);
        this.animator.start();
    }

    public WiggleAnimator(ImageView imageView, int n2) {
        this.imageView = imageView;
        this.tintColor = n2;
        this.currentTint = n2;
        this.colorEvaluator = new ArgbEvaluator();
        this.attachListener = new AttachStateListener(1, this);
        this.layoutListener = new LayoutChangeListener(2, this);

        PathInterpolator pathInterpolator = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
        // Example for rotation: 0° at 0 s, 15° at 0.2 s, −10° at 0.4 s, 5° at 0.6 s, −5° at 0.8 s,
        // and 0° from 1.0 s to 2.0 s. Each cycle is one second of motion and one second of rest.
        float[] arrf = new float[]{0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1.0f};
        // "white" has its own fractions: it rises to 1 by 10%, holds until 20%, then falls back to
        // 0 over the rest of the cycle.
        ValueAnimator animator2 = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{createHolder(pathInterpolator, "rotation", new float[]{0.0f, 15.0f, -10.0f, 5.0f, -5.0f, 0.0f, 0.0f}, arrf), createHolder(pathInterpolator, "scale", new float[]{1.0f, 1.1f, 1.1f, 1.05f, 1.0f, 1.0f, 1.0f}, arrf), createHolder(pathInterpolator, "white", new float[]{0.0f, 1.0f, 1.0f, 0.0f}, new float[]{0.0f, 0.1f, 0.2f, 1.0f})});
        animator2.setDuration(2000L);
        // -1 repeats forever, and repeat mode 1 restarts each cycle from the first keyframe.
        animator2.setRepeatCount(-1);
        animator2.setRepeatMode(1);
        // The linear overall interpolator maps elapsed time straight onto keyframe fractions, so
        // easing comes only from the per-keyframe PathInterpolator.
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new TintAnimationListener(2, this));
        this.animator = animator2;
        imageView.addOnAttachStateChangeListener(this.attachListener);
        imageView.addOnLayoutChangeListener(this.layoutListener);
    }
}
