/*
 * Layout-change listener whose kind picks the reaction. Kind 0 loads the ad banner, and kind 1
 * keeps a chat scroll view at the bottom when the height changes. Other kinds start a wiggle
 * animation that pivots at the top centre.
 */
package app.ui;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
   public final int kind;
   public final Object target;

   public LayoutChangeListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch (this.kind) {
         case 0:
            ((AdManager) this.target).loadBanner();
            return;
         case 1: {
            ChatScrollView scrollView = (ChatScrollView) this.target;
            // Only height changes count: going from top 0, bottom 800 to top 0, bottom 500
            // scrolls, while a width-only change does not. followFocus must also be set.
            if (bottom - top != oldBottom - oldTop && scrollView.followFocus) {
               scrollView.scrollToBottom();
            }
            return;
         }
         default: {
            WiggleAnimator animator = (WiggleAnimator) this.target;
            // The pivot is recomputed from the current width on every layout, so the animation
            // stays centred after a resize.
            view.setPivotX(view.getWidth() / 2.0F);
            view.setPivotY(0.0F);
            animator.start();
            return;
         }
      }
   }
}
