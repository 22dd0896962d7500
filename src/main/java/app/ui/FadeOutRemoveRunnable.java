/*
 * Fades a FrameLayout out over 300 ms and then removes it from the activity's content view, using
 * two instances: kind 0, built by the (view, activity) constructor, starts the fade and schedules
 * a kind 1 instance as the end action, which does the removal.
 */
package app.ui;

import android.widget.FrameLayout;

import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;

public final class FadeOutRemoveRunnable implements Runnable {
   public final int kind;
   
   public final MainActivity activity;
   
   public final FrameLayout view;
   
   public FadeOutRemoveRunnable(FrameLayout view, MainActivity activity) {
      this.kind = 0;
      this.view = view;
      this.activity = activity;
   }
   
   public FadeOutRemoveRunnable(MainActivity activity, FrameLayout view) {
      this.kind = 1;
      this.activity = activity;
      this.view = view;
   }
   
   @Override
   public final void run() {
      FrameLayout frameLayout = this.view;
      MainActivity mainActivity = this.activity;
      switch (this.kind) {
         case 0:
            WeakReference weakReference = PushService.activityRef;
            // withEndAction runs only when the animation ends normally, so a cancelled fade leaves
            // the view in place.
            frameLayout.animate().alpha(0.0F).setDuration(300L).withEndAction(new FadeOutRemoveRunnable(mainActivity, frameLayout)).start();
            break;
         default:
            WeakReference weakReference2 = PushService.activityRef;
            mainActivity.getContent().removeView(frameLayout);
      }

   }
}
