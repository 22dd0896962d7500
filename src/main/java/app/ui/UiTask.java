/*
 * Dispatches on kind a to one of several small UI jobs on target b. The jobs are: failing an audio
 * player that is still unprepared, showing the main tabs' warning or launch prompts, animating a
 * chat view to its bottom, growing the online users list by a page, settling a swipe row, and
 * starting a recording in the audio dialog. Most jobs recheck their target's state when they run,
 * so a task posted earlier does nothing if that state has changed. b is cast to the type its case
 * expects, so a kind paired with the wrong target throws ClassCastException.
 */
package app.ui;

/*
import dramerex.ap3;
import dramerex.bp3;
import dramerex.ew1;
import dramerex.f32;
import dramerex.ul2;
import dramerex.zm3;

*/
import android.animation.ValueAnimator;
/*
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
*/
import android.os.SystemClock;
/*
import android.os.Trace;
import android.util.Log;
*/
import android.view.View;
/*
import android.view.ViewParent;
*/
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
/*
import android.widget.FrameLayout;
*/
import android.widget.TextView;

/*
import androidx.webkit.WebViewCompat;

import app.ads.n4_2;

import b8.v_2;

import c6.j0_2;

*/
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;

// d0_2.d, a failed result, is results.ResultUtils.failure in case 15
// import g4.d0_2;

/*
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.concurrent.RejectedExecutionException;

import l3.z;

import app.ui.SwipeActionView;
*/
import app.ui.SwipeActionView;
import app.ui.ChatScrollView;
import app.audio.RecordingSession;
import app.ui.RingProgressView;
import app.ui.RecordingState;
import app.ui.AudioPlayer;
import app.ui.VoiceRecorder;
import app.ui.OnlineUsersScreen;
import app.ui.AudioRecordDialog;
import app.ui.TintAnimationListener;
import app.ui.AnimatorEndListener;
import app.ui.DialogClickListener2;
import app.ui.MainTabsPage;

/*
import t8.t0_2;
import t8.v0_2;
import t8.w0_2;

*/
// Runs one of several small tasks, chosen by a.
public final class UiTask implements Runnable {
  /**
   * Selects the case in run; only kinds 10 to 15 have a body.
   */
  public final int a;
  /**
   * Target of the job, stored as Object and cast inside run.
   */
  public final Object b;

  /**
   * Kind and target are not checked against each other here; a mismatch shows only when run casts
   * b.
   */
  public UiTask(int kind, Object target) {
    this.a = kind;
    this.b = target;
  }

  /*
  // Runs queued tasks one by one; if one fails, the drain is handed back to the executor and the error rethrown.
  private final void a() {
    v0_2 executor = (v0_2) this.b;
    Runnable runnable;
    synchronized (executor.c) {
      if (executor.d) {
        return;
      }
      runnable = (Runnable) executor.c.pollFirst();
      executor.d = runnable != null;
    }
    while (runnable != null) {
      try {
        runnable.run();
      } catch (Throwable th) {
        synchronized (executor.c) {
          // Clearing the flag and resubmitting executor.b lets the remaining queued tasks run in a
          // new drain after this one ends with the error. A rejection from the executor is
          // ignored, so the original error is still the one thrown.
          executor.d = false;
          try {
            executor.a.execute(executor.b);
          } catch (RejectedExecutionException ignored) {
          }
        }
        throw th;
      }
      synchronized (executor.c) {
        runnable = (Runnable) executor.c.pollFirst();
        executor.d = runnable != null;
      }
    }
  }

  */
  @Override
  public final void run() {
    /*
    boolean active;
    */
    int kind = this.a;
    /*
    ViewParent parent = null;
    */
    Object recordingResult = null;
    // A kind outside 10 to 15 matches no case, and run returns without effect. recordingResult is
    // used only by kind 15.
    switch (kind) {
      /*
      case 0:
        ((i_2) this.b).invalidateOptionsMenu();
        return;
      case 1:
        j_2.b((j_2) this.b);
        return;
      case 2:
        bp3 appOpsWatcher = (bp3) this.b;
        final ap3 appOpsCallback = new ap3(appOpsWatcher);
        try {
          Object systemService = appOpsWatcher.b.getSystemService("appops");
          // getClass() turns a null service into an exception, which the catch below swallows like
          // any other registration failure.
          systemService.getClass();
          ((AppOpsManager) systemService).startWatchingActive(bp3.h, appOpsWatcher.c, appOpsCallback);
        } catch (Throwable ignored) {
        }
        return;
      case 3:
        ew1 placeholderHolder = (ew1) this.b;
        // The spacer is added only while flag d is false.
        synchronized(placeholderHolder) {
          if (placeholderHolder.d.get()) {
            active = false;
          } else {
            active = true;
          }
          if (active) {
            Context context = placeholderHolder.b.getContext();
            if (context != null) {
              if (placeholderHolder.e == null) {
                View view = new View(context);
                // -1 is MATCH_PARENT width, with a height of zero.
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                placeholderHolder.e = view;
              }
              u3.j_2 container = placeholderHolder.b;
              View spacer = placeholderHolder.e;
              if (spacer != null) {
                parent = spacer.getParent();
              }
              // The spacer is skipped when it is already a child of this container, so repeated
              // runs do not add it twice.
              if (!container.equals(parent)) {
                placeholderHolder.b.addView(placeholderHolder.e);
              }
            }
          }
        }
        return;
      case 4:
        f32 networkWatcher = (f32) this.b;
        f1.e networkCallback = new f1.e(1, networkWatcher);
        try {
          Object systemService2 = networkWatcher.a.getSystemService("connectivity");
          systemService2.getClass();
          ((ConnectivityManager) systemService2).registerDefaultNetworkCallback(networkCallback);
        } catch (Throwable ignored) {
        }
        return;
      case 5:
        ((HttpURLConnection) this.b).disconnect();
        return;
      case 6:
        ul2 delayedTask = (ul2) this.b;
        zm3 timedTask = (zm3) delayedTask.a.get();
        long delay = delayedTask.e;
        // A positive delay reschedules through kind 7, which later calls a() on the same task. A
        // delay of zero or less runs it now.
        if (delay > 0L) {
          timedTask.e.a(delay, new UiTask(7, timedTask));
          return;
        }
        timedTask.a();
        return;
      case 7:
        ((zm3) this.b).a();
        return;
      case 8:
        v_2 queue = (v_2) this.b;
        // The lock keeps the deque unchanged while it is joined. The separator follows every item,
        // including the last one: items "a" and "b" with separator ";" give "a;b;". commit()
        // writes synchronously.
        synchronized ((ArrayDeque) queue.d) {
          SharedPreferences.Editor editor = ((SharedPreferences) queue.b_3).edit();
          String key = (String) queue.a;
          StringBuilder builder = new StringBuilder();
          for (String item : (ArrayDeque<String>) queue.d) {
            builder.append(item);
            builder.append((String) queue.c);
          }
          editor.putString(key, builder.toString()).commit();
        }
        return;
      case 9:
        j0_2 taskHolder = (j0_2) this.b;
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + taskHolder.a.getAction() + " finishing.");
        taskHolder.b.d(null);
        return;
      */
      case 10:
        // Kind 10: a null mediaPlayer means there is nothing to check, and a prepared player is
        // left alone.
        AudioPlayer audioPlayer = (AudioPlayer) this.b;
        // A player that exists but is still unprepared when this runs is treated as failed.
        if (audioPlayer.mediaPlayer != null && !audioPlayer.prepared) {
          audioPlayer.fail();
        }
        return;
      case 11:
        // Kind 11: shows at most one of two things, and only while the page is still dirty and
        // still the activity's top page; otherwise the task does nothing.
        MainTabsPage mainTabsPage = (MainTabsPage) this.b;
        if (mainTabsPage.viewState.dirty && mainTabsPage.activity.getTopPage() == mainTabsPage) {
          MainActivity mainActivity = mainTabsPage.activity;
          // A true result from b_2.m for the warned key shows the warning; otherwise
          // runLaunchPrompts runs. The warning and the prompts therefore never run in the same
          // pass.
          if (com.google.android.gms.internal.auth.b_2.m(mainActivity, "warned", "1")) {
            // The dialog is not cancelable, so back presses and outside taps do not close it; it
            // ends through the positive button, where DialogClickListener2 of kind 0 takes over.
            // The title, message and button text come from translate, and the message is two
            // translated keys joined by a blank line.
            t1_2.dialogBuilder(mainActivity).setTitle(mainTabsPage.translate("warning")).setMessage(mainTabsPage.translate("your_account_has_been_reported_for_violating_the_community_guidelines_the_guidelines_are_very_simple_do_not_ask_about_sex_do_not_ask_for_money_do_not_ask_for_personal_information_do_not_bully_or_harass_others") + "\n\n" + mainTabsPage.translate("please_enjoy_this_app_and_do_not_cause_trouble_if_your_account_is_reported_again_it_may_be_suspended_permanently")).setCancelable(false).setPositiveButton(mainTabsPage.translate("i_understand"), new DialogClickListener2(mainTabsPage, 0)).show();
          } else {
            MainTabsPage.runLaunchPrompts(mainTabsPage);
          }
        }
        return;
      case 12:
        // Kind 12: either scrolls the chat to its bottom with a short animation, or cancels
        // scrolling when the view should not follow.
        ChatScrollView chatScrollView = (ChatScrollView) this.b;
        if (!chatScrollView.shouldFollow()) {
          chatScrollView.cancelScroll();
        } else {
          View childAt = chatScrollView.getChildAt(0);
          // With no child, the content height counts as 0, so the target is the paddings minus the
          // view height, floored at 0.
          int height = childAt != null ? childAt.getHeight() : 0;
          int height2 = chatScrollView.getHeight();
          // Target scroll is content height minus view height plus both paddings, floored at 0.
          // For example, a child of 1500, a view of 1000 and paddings of 20 and 30 give 550.
          int overflow = height - height2;
          // paddingTop and paddingBottom hold running sums here, not paddings; paddingBottom ends
          // up as the full target.
          int paddingTop = chatScrollView.getPaddingTop() + overflow;
          int paddingBottom = chatScrollView.getPaddingBottom() + paddingTop;
          // Content shorter than the view gives a negative sum. A child of 400, a view of 1000 and
          // paddings of 20 and 30 give -550, which is floored to 0.
          if (paddingBottom < 0) {
            paddingBottom = 0;
          }
          // When the view is already at the target, only suppressScroll is cleared and no
          // animation starts.
          if (paddingBottom == chatScrollView.getScrollY()) {
            chatScrollView.suppressScroll = false;
          } else {
            // The animation runs from the current scrollY to the target over 280 ms, slowing
            // towards the end. TintAnimationListener kind 1 scrolls on each frame, and
            // AnimatorEndListener kind 1 receives the end.
            ValueAnimator animator = ValueAnimator.ofInt(chatScrollView.getScrollY(), paddingBottom);
            animator.setDuration(280L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new TintAnimationListener(1, chatScrollView));
            animator.addListener(new AnimatorEndListener(1, chatScrollView));
            animator.start();
            // The animator is kept on the view after it starts, so the running animation can be
            // reached from the view later.
            chatScrollView.scrollAnimator = animator;
          }
        }
        return;
      case 13:
        // Kind 13: the endless-scroll check for the online users list. It grows displayLimit by
        // one page when the user nears the end of what is shown.
        OnlineUsersScreen onlineUsersScreen = (OnlineUsersScreen) this.b;
        // Nothing happens unless the state is dirty, the screen is attached and no load is
        // running.
        if (onlineUsersScreen.viewState.dirty && onlineUsersScreen.attached && !onlineUsersScreen.loading) {
          final View list = onlineUsersScreen.listView;
          // throw null raises a NullPointerException, so a missing list, here or below, or a
          // missing adapter ends the task with that exception.
          if (list == null) {
            /*
            g7.i_2.j("list");
            */
            throw null;
          }
          // Paging stops once displayLimit reaches the user count, and is skipped while the list
          // is not attached to the window.
          if (list.isAttachedToWindow() && onlineUsersScreen.displayLimit < onlineUsersScreen.users.size()) {
            AdapterView adapterView = onlineUsersScreen.listView;
            if (adapterView != null) {
              // The list pages in when the last visible row is within 3 of displayLimit. The limit
              // grows by 15 but never past the user count. With a limit of 30, 40 users and the
              // last visible row at 27, the limit becomes 40.
              if (adapterView.getLastVisiblePosition() >= onlineUsersScreen.displayLimit - 3) {
                onlineUsersScreen.displayLimit = Math.min(onlineUsersScreen.displayLimit + 15, onlineUsersScreen.users.size());
                BaseAdapter baseAdapter = onlineUsersScreen.adapter;
                if (baseAdapter != null) {
                  // notifyDataSetChanged makes the list rebuild its rows from the adapter.
                  baseAdapter.notifyDataSetChanged();
                } else {
                  /*
                  g7.i_2.j("adapter");
                  */
                  throw null;
                }
              }
            } else {
              /*
              g7.i_2.j("list");
              */
              throw null;
            }
          }
        }
        return;
      case 14:
        // Kind 14: all the work is done by SwipeActionView.settle on the row.
        SwipeActionView.settle((SwipeActionView) this.b);
        return;
      case 15:
        // Kind 15: starts recording in the audio dialog and updates its controls. Any throw along
        // the way dismisses the dialog.
        AudioRecordDialog audioRecordDialog = (AudioRecordDialog) this.b;
        // A dialog that is no longer showing makes the task a no-op, so a run after dismissal
        // starts no recorder.
        if (!audioRecordDialog.isShowing()) {
          return;
        }
        RingProgressView ringProgressView = audioRecordDialog.pulseView;
        int color = audioRecordDialog.dividerColor;
        MainActivity activity = audioRecordDialog.activity;
        TextView statusText = audioRecordDialog.statusText;
        // state.state is cast to RecordingState. A state other than EMPTY, such as RECORDING,
        // skips everything below, so a second run does not start a second recorder.
        RecordingSession state = audioRecordDialog.sessionState;
        // Recording starts only from EMPTY. The state is read again after the recorder starts, and
        // a change throws.
        if (((RecordingState) state.state) == RecordingState.EMPTY) {
          // The recorder is stored on the dialog before start() runs, so it stays reachable even
          // when start() throws.
          try {
            (audioRecordDialog.recorder = new VoiceRecorder()).start();
            RecordingState current = (RecordingState) state.state;
            if (current != RecordingState.EMPTY) {
              // This throw is caught below and stored like any other failure, so a changed state
              // also dismisses the dialog.
              throw new IllegalStateException(("Check failed.").toString());
            } else {
              // The state becomes RECORDING only after the recorder has started and the recheck
              // has passed. durationMs below then holds the start instant, not a length of time.
              state.state = RecordingState.RECORDING;
              // elapsedRealtime is monotonic, so this start time is not affected by wall-clock
              // changes.
              audioRecordDialog.durationMs = SystemClock.elapsedRealtime();
              Window window = audioRecordDialog.getWindow();
              if (window != null) {
                // 128 is FLAG_KEEP_SCREEN_ON, which keeps the screen awake while recording.
                window.addFlags(128);
              }
              statusText.setText(activity.localize("recording"));
              statusText.setTextColor(color);
              audioRecordDialog.setActionButton(R.drawable.ic_stop, color, "stop", false);
              // The ring is reset to full before it is shown, so no arc left from an earlier take
              // appears.
              ringProgressView.setRemaining(1.0f);
              ringProgressView.setVisibility(0);
              // Send is enabled only once recording has started.
              audioRecordDialog.sendButton.setEnabled(true);
              // On success, the boolean from post is kept as recordingResult in place of a
              // failure.
              recordingResult = Boolean.valueOf(activity.handler.post(audioRecordDialog.autoStopRunnable));
            }
          } catch (Throwable th) {
            // A throw anywhere in the start sequence is stored rather than propagated. The dialog
            // is dismissed when s6.e.a finds it non-null.
            recordingResult = results.ResultUtils.failure(th);
          }
          if (results.ResultUtils.exceptionOrNull(recordingResult) != null) {
            audioRecordDialog.dismiss();
            return;
          }
          return;
        }
        return;
      /*
      case 16:
        ((t8.l0_2) this.b).h++;
        return;
      case 17:
        b.f_2 dispatchTask = (b.f_2) this.b;
        q8.a_2.a("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
        try {
          dispatchTask.run();
        } catch (Throwable error) {
          // endSection runs on both paths. If it fails after an error, that failure is attached as
          // suppressed, so the task's error is still the one thrown.
          try {
            Trace.endSection();
          } catch (Throwable suppressed) {
            error.addSuppressed(suppressed);
          }
          throw error;
        }
        Trace.endSection();
        return;
      case 18:
        t0_2 responseRunnable = (t0_2) this.b;
        try {
          w0_2 responseState = responseRunnable.d;
          responseState.u.f(responseState.t, responseRunnable.a());
          return;
        } catch (RuntimeException exception) {
          Log.i("w0", "Error while trying to log CronetTrafficInfo: ", exception);
          return;
        }
      case 19:
        a();
        return;
      case 20:
        WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.b;
        Uri packageUri = WebViewCompat.a;
        webViewStartUpCallback.onSuccess(new z(19));
        return;
      default:
        f1.h_2 eventCleanupState = (f1.h_2) this.b;
        y1.c_2 eventSource = (y1.c_2) eventCleanupState.d;
        n4_2 switchTask = new n4_2(17, eventCleanupState);
        ((x1.i_2) eventSource).k(switchTask);
        return;
            */
    }
  }
}
