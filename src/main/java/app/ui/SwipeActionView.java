/*
 * A list row that slides its content sideways to reveal an action button of fixed width at the end
 * edge. A shared group records which row is open, and opening or dragging one row closes any
 * other. dispatchTouchEvent records each gesture's start, and checkDragStart decides whether a
 * move is a horizontal drag. onTouchEvent makes the content follow the finger and, on release,
 * opens or closes by fling speed or by distance. setOpen keeps the open flag, the group and the
 * action's visibility in step, and it animates or snaps the content.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class SwipeActionView extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public final FrameLayout contentView;
    public final ImageButton actionView;
    public final widget.SwipeGroup group;
    /**
     * Width of the action slot and the furthest the content can slide, from t1_2.n(context, 80).
     */
    public final int actionWidth;
    public final int touchSlop;
    /**
     * A release faster than this, from t1_2.n(context, 500), is treated as a fling in the
     * direction of motion.
     */
    public final int minFlingVelocity;
    public boolean open;
    public boolean dragging;
    public boolean verticalScroll;
    /**
     * True while a touch started on the shifted content of an open row. That tap closes the row
     * instead of reaching the children.
     */
    public boolean clickPending;
    public float downX;
    public float downY;
    /**
     * Content translation at ACTION_DOWN. Drag offsets are added to it, so a drag can start from
     * an open or half-settled position.
     */
    public float startTranslation;
    public VelocityTracker velocityTracker;

    public SwipeActionView(Context context, FrameLayout contentView, ImageButton actionView, widget.SwipeGroup group) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
        this.contentView = contentView;
        this.actionView = actionView;
        this.group = group;
        this.actionWidth = com.google.android.gms.internal.play_billing.t1_2.n(context, 80);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.minFlingVelocity = com.google.android.gms.internal.play_billing.t1_2.n(context, 500);
        setClipChildren(true);
        // The row copies the content's height, falling back to wrap-content when the content has
        // no layout params.
        final int height = contentView.getLayoutParams() != null ? contentView.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(actionView, new FrameLayout.LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The action stays hidden and disabled until the row opens or a drag starts.
        actionView.setVisibility(View.INVISIBLE);
        actionView.setEnabled(false);
        contentView.setAccessibilityDelegate(new SwipeAccessibilityDelegate(this));
    }

    public final void setOpen(boolean open, boolean animate) {
        this.open = open;
        if (open) {
            // Closes any other open row first, so the group holds at most one open row.
            if (this.group.openView != this) group.closeOpenView();
            this.group.openView = this;
        } else {
            if (this.group.openView == this) this.group.openView = null;
        }
        contentView.animate().cancel();
        // The action stays visible while a close animates, and it is only clickable when the row
        // is open.
        actionView.setVisibility(View.VISIBLE);
        actionView.setEnabled(open);
        final float target = open ? (float) actionWidth * getDirection() : 0F;
        if (animate && isAttachedToWindow()) {
            // Before API 26 the global animator duration scale is read instead, and a scale of 0
            // means animations are off.
            final boolean animOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? ValueAnimator.areAnimatorsEnabled()
                : Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1F) > 0F;
            if (animOn) {
                contentView.animate()
                    .translationX(target).setDuration(150).withEndAction(new UiTask(14, this)).start();
                return;
            }
        }
        // Snap path, used when animation is off or not requested, or the view is detached. A
        // closed row hides its action at once.
        contentView.setTranslationX(target);
        if (!open) actionView.setVisibility(View.INVISIBLE);
    }

    private static void hideActionView(SwipeActionView swipeActionView) {
        if (!swipeActionView.open) swipeActionView.actionView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the action only if the row is still closed, so a row reopened mid-animation keeps its
     * button.
     */
    public static void settle(SwipeActionView swipeActionView) {
        hideActionView(swipeActionView);
    }

    // Sign of the content offset that reveals the action: left in LTR, right in RTL.
    private float getDirection() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 1F : -1F;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closes without animation so a detached row is never left open in the group, and frees
        // the tracker.
        setOpen(false, false);
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // On DOWN the row takes the gesture from its children only for a close-tap. On MOVE it
        // takes it once a horizontal drag begins.
        return switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN ->
                clickPending;
            case MotionEvent.ACTION_MOVE ->
                dragging || checkDragStart(event);
            default ->
                false;
        };
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (group.openView != this) group.closeOpenView();
            contentView.animate().cancel();
            downX = event.getX();
            downY = event.getY();
            startTranslation = contentView.getTranslationX();
            dragging = false;
            verticalScroll = false;
            // While open, a touch on the shifted content (outside the action) closes the view.
            clickPending = open && (getDirection() < 0F ? event.getX() < (float) getWidth() - (float) actionWidth : event.getX() > actionWidth);
            if (velocityTracker != null) velocityTracker.recycle();
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker != null) velocityTracker.addMovement(event);
        // A tap without a drag that stopped a slide midway lets the row finish it.
        final boolean settle = event.getActionMasked() == MotionEvent.ACTION_UP && !dragging && !clickPending
            && contentView.getTranslationX() != (open ? (float) actionWidth * getDirection() : 0F);
        final boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) velocityTracker.recycle();
            velocityTracker = null;
            // Hands back interception rights taken in checkDragStart once the gesture ends.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (settle) setOpen(open, true);
        return handled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> {
                if (dragging || checkDragStart(event)) {
                    // In LTR the direction is -1. Open row (startTranslation -80), downX 300, x
                    // 340: (340 - 80 - 300) * -1 = 40, clamped to 0..80, times -1 gives -40, so
                    // the content is halfway closed.
                    contentView.setTranslationX(kotlin.ranges.RangesKt.coerceIn((event.getX() + startTranslation - downX) * getDirection(), 0F, actionWidth) * getDirection());
                }
                return true;
            }
            case MotionEvent.ACTION_UP -> {
                if (dragging) {
                    if (velocityTracker != null) velocityTracker.computeCurrentVelocity(1000);
                    // computeCurrentVelocity(1000) gives pixels per second, and multiplying by the
                    // direction makes a positive value mean toward opening.
                    final float velocity = (velocityTracker != null ? velocityTracker.getXVelocity() : 0F) * getDirection();
                    // A slow release opens at half the width or more: with actionWidth 80, a
                    // translation of -50 opens and -30 closes.
                    final boolean shouldOpen = Math.abs(velocity) > minFlingVelocity ? velocity > 0F : Math.abs(contentView.getTranslationX()) >= (float) actionWidth / 2F;
                    setOpen(shouldOpen, true);
                } else if (clickPending) {
                    performClick();
                }
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                dragging = false;
                // A cancelled gesture always snaps the row closed.
                setOpen(false, false);
                return true;
            }
            default -> {
                return true;
            }
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // Any click on the row closes it with animation.
        setOpen(false, true);
        return true;
    }

    public final boolean checkDragStart(MotionEvent event) {
        // Multi-touch gestures, and gestures already judged vertical, never become drags.
        if (verticalScroll || event.getPointerCount() != 1) return false;
        final float dx = event.getX() - downX;
        final float dy = event.getY() - downY;
        // Vertical motion past the slop that is at least as large as the horizontal motion locks
        // the gesture as vertical for the rest of it.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            verticalScroll = true;
            return false;
        }
        if (Math.abs(dx) <= touchSlop) return false;
        if (Math.abs(dx) <= Math.abs(dy)) return false;
        // A fully closed row ignores swipes in the closing direction.
        if (!open && startTranslation == 0F && dx * getDirection() <= 0F) return false;
        dragging = true;
        if (group.openView != this) group.closeOpenView();
        group.openView = this;
        actionView.setVisibility(View.VISIBLE);
        // Shown during the drag but not clickable until setOpen decides the outcome.
        actionView.setEnabled(false);
        // Keeps scrolling parents from stealing the rest of the horizontal drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
