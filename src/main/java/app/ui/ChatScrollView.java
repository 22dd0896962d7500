/*
 * Scrolls a chat to the bottom and keeps the attached input in view while it has focus. Focus on
 * that input turns on followFocus and posts a scroll. A shrinking height, such as a keyboard
 * opening, posts another one while following is on. Any touch down or move, or detaching from the
 * window, cancels following through cancelScroll. While a scroll is pending, suppressScroll makes
 * the ScrollView's own scroll-to-child step do nothing, so the two scrolls don't fight.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.ads.InputClickListener;

public final class ChatScrollView extends ScrollView {
    public final RoutePage screen;
    /**
     * One shared runnable instance, so removeCallbacks can drop a pending scroll before a new one
     * is posted.
     */
    public final UiTask scrollRunnable;
    public SafeEditText focusedInput;
    public ValueAnimator scrollAnimator;
    public boolean followFocus;
    /**
     * Starts true; while true, shouldFollow also requires the attached input to have focus.
     */
    public boolean keepFocusVisible;
    /**
     * Set by scrollToBottom and cleared by cancelScroll; while set,
     * computeScrollDeltaToGetChildRectOnScreen returns 0.
     */
    public boolean suppressScroll;

    public ChatScrollView(RoutePage screen) {
        super(screen.activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        this.keepFocusVisible = true;
        this.scrollRunnable = new UiTask(12, this);
    }

    public final void attachInput(SafeEditText input) {
        this.focusedInput = input;
        // The input's previous focus listener is passed into the new FocusChangeListener rather
        // than dropped.
        View.OnFocusChangeListener previousFocusListener = input.getOnFocusChangeListener();
        input.setOnFocusChangeListener(new FocusChangeListener(previousFocusListener, this, 1));
        input.setOnClickListener(new InputClickListener(4, this));
        // Only the content at child index 0 gets the layout listener, and if no child is present
        // yet, none is added.
        View innerContent = getChildAt(0);
        if (innerContent != null) {
            innerContent.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        }
    }

    /**
     * Stops following the input while the page is hidden: a pending scroll ends and the input
     * gives up its focus.
     */
    public final void detachInput() {
        cancelScroll();
        if (this.focusedInput != null) {
            this.focusedInput.clearFocus();
        }
    }

    /**
     * Returns true only when following is on, the input is focused (when keepFocusVisible is set),
     * and the page is attached with a dirty viewState and a resumed activity.
     */
    public final boolean shouldFollow() {
        if (!this.followFocus) {
            return false;
        }
        if (this.keepFocusVisible) {
            View focusedInputView = this.focusedInput;
            if (focusedInputView == null || !focusedInputView.hasFocus()) {
                return false;
            }
        }
        RoutePage currentPage = this.screen;
        return currentPage.attached && currentPage.viewState.dirty && currentPage.activity.resumed;
    }

    public final void scrollToBottom() {
        RoutePage currentPage = this.screen;
        // Does nothing while the page is detached, and leaves the flags untouched.
        if (!currentPage.attached) {
            return;
        }
        UiTask action = this.scrollRunnable;
        // Any pending scroll and running animator are dropped first, so only the newly posted
        // scroll runs.
        removeCallbacks(action);
        ValueAnimator animation = this.scrollAnimator;
        if (animation != null) {
            animation.cancel();
        }
        this.scrollAnimator = null;
        // Blocks the ScrollView's own focus scroll until cancelScroll clears the flag.
        this.suppressScroll = true;
        currentPage.resetStateUpTree();
        // Posting defers the scroll to a later turn of the UI message loop instead of scrolling
        // now.
        post(action);
    }

    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "rect");
        if (this.suppressScroll) {
            return 0;
        }
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    public final void cancelScroll() {
        this.followFocus = false;
        removeCallbacks(this.scrollRunnable);
        ValueAnimator animation = this.scrollAnimator;
        if (animation != null) {
            animation.cancel();
        }
        this.scrollAnimator = null;
        this.suppressScroll = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Masked actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so any finger contact stops the
        // chat from pulling back to the bottom.
        if (event.getActionMasked() == 0 || event.getActionMasked() == 2) {
            cancelScroll();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onDetachedFromWindow() {
        cancelScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int currentWidth, int currentHeight, int previousWidth, int previousHeight) {
        // Only a real shrink scrolls, for example 1800 to 1100 pixels; the first layout from
        // height 0 and any growth are ignored.
        if (this.followFocus && previousHeight > 0 && currentHeight < previousHeight) {
            scrollToBottom();
        }
        super.onSizeChanged(currentWidth, currentHeight, previousWidth, previousHeight);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(child, "child");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(focused, "focused");
        // Focus landing on the attached input turns following on; focus on other children leaves
        // the flags alone.
        if (focused == this.focusedInput) {
            this.keepFocusVisible = true;
            this.followFocus = true;
            scrollToBottom();
        }
        // By the time super runs, suppressScroll is already set, so its scroll to the focused
        // child works out to a zero delta.
        super.requestChildFocus(child, focused);
    }
}
