/*
 * Attach-state listener whose behaviour is picked by kind over an untyped target: kind 1 starts a
 * WiggleAnimator on attach and resets it on detach, kind 2 refreshes a PagedListController's
 * adapter on attach when flagged, kind 0 cancels an ObjectAnimator on detach, and any other kind
 * cancels an AnimationHolder's animator and clears its button's Y offset on detach. The target
 * must have the type its kind expects or the cast fails.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageButton;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final int kind;
   
   public final Object target;
   
   public AttachStateListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public final void onViewAttachedToWindow(View view) {
      switch (this.kind) {
         case 1:
            ((WiggleAnimator)this.target).start();
            break;
         case 2:
            PagedListController pagedListController = (PagedListController)this.target;
            if (pagedListController.needsRefresh) {
               // The flag is cleared before notifying, so one pending change triggers one refresh.
               pagedListController.needsRefresh = false;
               pagedListController.adapter.notifyDataSetChanged();
            }

            break;
         default:
            break;
      }

   }
   
   @Override
   public final void onViewDetachedFromWindow(View view) {
      switch (this.kind) {
         case 0:
            ((ObjectAnimator)this.target).cancel();
            break;
         case 1:
            ((WiggleAnimator)this.target).reset();
            break;
         case 2:
            break;
         default:
            AnimationHolder animationHolder = (AnimationHolder)this.target;
            ((ObjectAnimator)animationHolder.worker).cancel();
            ((ImageButton)animationHolder.owner).setTranslationY(0.0F);
      }

   }
}
