/*
 * When the button's animation ends, restores its scale to 1 on both axes and removes the given
 * attach-state listener, so that listener no longer acts on later attaches or detaches.
 * onAnimationEnd also fires after a cancel, so the reset happens either way.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageButton;

public final class ScaleResetAnimatorListener extends AnimatorListenerAdapter {
   public final ImageButton button;
   
   public final AttachStateListener listener;
   
   public ScaleResetAnimatorListener(ImageButton button, AttachStateListener listener) {
      this.button = button;
      this.listener = listener;
   }
   
   @Override
   public final void onAnimationEnd(Animator animator) {
      ImageButton imageButton = this.button;
      imageButton.setScaleX(1.0F);
      imageButton.setScaleY(1.0F);
      imageButton.removeOnAttachStateChangeListener(this.listener);
   }
}
