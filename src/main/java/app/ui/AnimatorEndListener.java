/*
 * Clears animation bookkeeping on a target when an Animator finishes, so the target stops holding
 * the finished animator. For CreatePostPage and ChatScrollView, the reference and a flag are reset
 * every time. For PageTransition, the reset and end() happen only when the finished animator is
 * still the stored one.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import views.PageTransition;

/**
 * The mode picks the target type: 0 is CreatePostPage, 1 is ChatScrollView, anything else is
 * PageTransition.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public AnimatorEndListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // checkNotNullParameter throws when animator is null. The three branches differ
                // only in the parameter name used in that message.
                Intrinsics.checkNotNullParameter(animator, "animation");
                CreatePostPage createPostPage = (CreatePostPage) this.target;
                createPostPage.scrollAnimator = null;
                createPostPage.scrollPending = false;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ChatScrollView chatScrollView = (ChatScrollView) this.target;
                chatScrollView.scrollAnimator = null;
                chatScrollView.suppressScroll = false;
                break;
            default:
                Intrinsics.checkNotNullParameter(animator, "ended");
                PageTransition controller = (PageTransition) this.target;
                // The identity check ignores an animator that has already been replaced, so a late
                // end event cannot clear or end a newer transition.
                if (controller.animator == animator) {
                    controller.animator = null;
                    controller.end();
                }
                break;
        }
    }
}
