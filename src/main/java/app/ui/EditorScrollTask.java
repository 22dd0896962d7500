/*
 * Scrolls a ProfileEditor's layout to its bottom when run. Every value of a reaches the default
 * branch, which casts c to LinearLayout and d to ProfileEditor. b is compared with the editor's
 * requestCount, so a task made before the count changed does nothing. All fields are final and set
 * once by a constructor, so a task describes exactly one scroll request.
 */
package app.ui;

/*
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
*/
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/*
import androidx.activity.result.c_2;
import androidx.activity.result.e;
import androidx.activity.result.g_2;

import androidx.work.impl.foreground.SystemForegroundService;

import b1.h_2;
*/

import app.ui.ProfileEditor;

// Runs one of several small tasks, chosen by a.
public final class EditorScrollTask implements Runnable {
  /**
   * Compared with ProfileEditor.requestCount in run; a mismatch drops the task.
   */
  public final int b;
  /**
   * The branch selector. Every value reaches the default branch, so in practice it does not change
   * what run does.
   */
  public final int a;
  /**
   * The ProfileEditor for the default branch. run casts it, so any other type throws
   * ClassCastException.
   */
  public final Object d;
  /**
   * The layout to scroll. Nothing happens unless its direct parent is a ScrollView.
   */
  public final Object c;

  /**
   * The last argument selects the branch. The two constructors below fix it at 4 (the default
   * branch) and 2.
   */
  public EditorScrollTask(Object target, int index, Object payload, int kind) {
    this.a = kind;
    this.c = target;
    this.b = index;
    this.d = payload;
  }

  /**
   * Stores exactly what the default branch casts: the layout in c and the editor in d.
   */
  public EditorScrollTask(int index, LinearLayout linearLayout, ProfileEditor profileEditor) {
    this.a = 4;
    this.d = profileEditor;
    this.b = index;
    this.c = linearLayout;
  }

  /*
  public EditorScrollTask(int index, Intent intent, h_2 dispatcher) {
    this.a = 2;
    this.d = dispatcher;
    this.c = intent;
    this.b = index;
  }
  */

  @Override
  public final void run() {
    int index = this.b;
    switch (this.a) {
      /*
      case 0:
        g_2 resultRegistry = (g_2) this.c;
        Object result = ((f.a_2) this.d).a;
        String key = (String) resultRegistry.b_3.get(index);
        if (key != null) {
          e resultRegistration = (e) resultRegistry.f.get(key);
          if (resultRegistration != null) {
            c_2 resultCallback = resultRegistration.a;
            // The result is delivered only if the key is still in e. Removing it there means each
            // key is delivered at most once.
            if (resultRegistry.e.remove(key)) {
              resultCallback.d(result);
              return;
            }
            return;
          }
          // With no registration, the result is parked in g under its key for later pickup.
          resultRegistry.h.remove(key);
          resultRegistry.g.put(key, result);
          return;
        }
        return;
      case 1:
        ((g_2) this.c).a(index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.d));
        return;
      case 2:
        ((h_2) this.d).b((Intent) this.c, index);
        return;
      case 3:
        ((SystemForegroundService) this.c).e.notify(index, (Notification) this.d);
        return;
      */
      default:
        // Only getParent and getHeight are needed, so the layout is held as a plain View.
        View view = (LinearLayout) this.c;
        final ProfileEditor profileEditor = (ProfileEditor) this.d;
        // The work is dropped if the editor went inactive or focus moved to another index before
        // this ran.
        if (profileEditor.attached && index == profileEditor.requestCount) {
          profileEditor.resetStateUpTree();
          ViewParent parent = view.getParent();
          // Only a direct ScrollView parent counts; a layout nested any deeper is never scrolled.
          ScrollView scrollView = parent instanceof ScrollView ? (ScrollView) parent : null;
          if (scrollView != null) {
            // For example, an 1800 px layout inside a 1000 px ScrollView asks for 1800 and stops
            // at the maximum, about 800, ignoring padding.
            int top = view.getHeight();
            // The layout's full height is the scroll target, and ScrollView clamps it to its
            // maximum scroll.
            scrollView.smoothScrollTo(0, top);
            return;
          }
          return;
        }
        return;
    }
  }
}
