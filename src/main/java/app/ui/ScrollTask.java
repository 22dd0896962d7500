/*
 * Runs one of three delayed actions on a page, chosen by kind. Kind 0 animates the post scroll
 * view down to the end of its content while the message entry has focus. It cancels the pending
 * scroll instead if the page is detached, not dirty, not focused or posting. Kind 1 scrolls the
 * post smoothly back to the top when the page is attached, dirty and on top of the stack. Any
 * other kind goes back when the page is attached and on top. The entry and postScroll fields must
 * be set before these tasks run; a null one raises an uninitialized-property exception.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollTask implements Runnable {
    public final int kind;
    public final CreatePostPage screen;

    public ScrollTask(CreatePostPage screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    public final void run() {
        switch (kind) {
            case 0:
                CreatePostPage page = screen;
                // A scroll queued earlier may fire after the page was detached or its state reset,
                // so both are checked before touching any views.
                if (!page.attached || !page.viewState.dirty) {
                    page.cancelPendingScroll();
                } else {
                    View view = page.messageEntry;
                    if (view == null) {
                        // The helper always throws; the throw null after it only ends the branch
                        // for the compiler's flow analysis.
                        Intrinsics.throwUninitializedPropertyAccessException("entry");
                        throw null;
                    } else if (!view.hasFocus() || page.posting) {
                        page.cancelPendingScroll();
                    } else {
                        ViewGroup viewGroup = page.postScroll;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                            throw null;
                        } else {
                            View childAt = viewGroup.getChildAt(0);
                            // With no child the content height counts as 0, which drives the
                            // target below zero and so to the clamp.
                            int height = childAt != null ? childAt.getHeight() : 0;
                            ViewGroup viewGroup2 = page.postScroll;
                            if (viewGroup2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                                throw null;
                            } else {
                                // The target is the largest scroll offset: content height minus
                                // viewport height plus both paddings. Example: a 1500 px child in
                                // a 1000 px view with 20 px top and 30 px bottom padding gives
                                // 550.
                                int height2 = height - viewGroup2.getHeight();
                                ViewGroup viewGroup3 = page.postScroll;
                                if (viewGroup3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                                    throw null;
                                } else {
                                    int paddingTop = height2 + viewGroup3.getPaddingTop();
                                    ViewGroup viewGroup4 = page.postScroll;
                                    if (viewGroup4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                                        throw null;
                                    } else {
                                        int paddingBottom = paddingTop + viewGroup4.getPaddingBottom();
                                        // Content that fits inside the view would give a negative
                                        // offset, so it is clamped to the top.
                                        if (paddingBottom < 0) {
                                            paddingBottom = 0;
                                        }
                                        ViewGroup viewGroup5 = page.postScroll;
                                        if (viewGroup5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                                            throw null;
                                        } else if (paddingBottom == viewGroup5.getScrollY()) {
                                            // Already at the target: only the pending flag is
                                            // cleared and no animator is created.
                                            page.scrollPending = false;
                                        } else {
                                            ViewGroup viewGroup6 = page.postScroll;
                                            if (viewGroup6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                                                throw null;
                                            } else {
                                                // Animate to the bottom of the post content.
                                                ValueAnimator ofInt = ValueAnimator.ofInt(
                                                        viewGroup6.getScrollY(),
                                                        paddingBottom
                                                );
                                                // A 280 ms decelerating run from the current offset
                                                // to the target.
                                                ofInt.setDuration(280L);
                                                ofInt.setInterpolator(new DecelerateInterpolator());
                                                // Both listeners receive the page, and the running
                                                // animator is kept in scrollAnimator on the page.
                                                ofInt.addUpdateListener(new TintAnimationListener(0, page));
                                                ofInt.addListener(new AnimatorEndListener(0, page));
                                                ofInt.start();
                                                page.scrollAnimator = ofInt;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                CreatePostPage page2 = screen;
                // Scrolls only the page that is currently on top, so a page covered by another is
                // left alone.
                if (page2.attached && page2.viewState.dirty && page2.activity.getTopPage() == page2) {
                    ScrollView scrollView = page2.postScroll;
                    if (scrollView != null) {
                        // Unlike kind 0 this uses the view's own smooth scroll and stores no
                        // animator.
                        scrollView.smoothScrollTo(0, 0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("postScroll");
                        throw null;
                    }
                }
                return;
            default:
                RoutePage routePage = screen;
                boolean attached = routePage.attached;
                MainActivity activity = routePage.activity;
                // Checking the top page first keeps a late task from popping a different page that
                // was pushed in the meantime.
                if (attached && activity.getTopPage() == routePage) {
                    activity.goBack();
                    return;
                }
                return;
        }
    }
}
