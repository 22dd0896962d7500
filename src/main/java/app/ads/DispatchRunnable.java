package app.ads;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.AudioRecordDialog;
import app.ui.AuthRunnable;
import app.ui.AuthScreen;
import app.ui.ChatView;
import app.ui.MainActivityTask;
import app.ui.PostFeedPage;
import app.ui.RoutePage;
import app.ui.SafeEditText;
import app.ui.VoiceRecorder;
import app.ui.VoiceWaveform;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;
import com.zalrinex.nativeapp.ZalrinexApp;

import java.io.File;
import java.lang.ref.WeakReference;

// Runnable that performs one of several deferred actions, selected by kind,
// on the target and argument it was created with.
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg;

    /**
     * run() casts target and arg to the types its kind expects, so a mismatched pair fails with
     * ClassCastException only when the runnable executes, not when it is built.
     */
    public DispatchRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 14 to 22 each have a case; any
        // other value does nothing.
        switch (kind) {
            /*
            case 0: {
                a63 atomicView = (a63) target;
                InputEvent event = (InputEvent) arg;
                atomicView.getClass();
                // The event is recycled in finally, so it is returned even when b throws; nothing
                // may use it after this runnable runs.
                try {
                    atomicView.b(event);
                } finally {
                    if (event instanceof MotionEvent motionEvent) {
                        motionEvent.recycle();
                    }
                }
                break;
            }
            case 1: {
                ew1 displayManager = (ew1) target;
                String content = (String) arg;
                // The check of d and the addView share the lock on displayManager, so a child is
                // only added while d reads false under that lock; a parent with no context adds
                // nothing.
                synchronized (displayManager) {
                    if (!displayManager.d.get()) {
                        android.widget.FrameLayout parent = displayManager.c;
                        Context context = parent.getContext();
                        if (context != null) {
                            android.widget.FrameLayout child = new android.widget.FrameLayout(context);
                            // -1 is MATCH_PARENT, so the new child fills the parent in both
                            // directions.
                            child.setLayoutParams(
                                    new android.widget.FrameLayout.LayoutParams(-1, -1));
                            ContentViews.inflate(context, child, content);
                            parent.addView(child);
                        }
                    }
                }
                break;
            }
            case 2: {
                Integer priority = (Integer) target;
                Runnable command = (Runnable) arg;
                androidx.lifecycle.x intRef = new androidx.lifecycle.x(4, priority);
                mu0.a(intRef);
                // The priority is set before command runs and is not restored afterwards; the
                // thread keeps it.
                android.os.Process.setThreadPriority(priority.intValue());
                command.run();
                break;
            }
            case 3: {
                ot0 dispatcher = (ot0) target;
                n4.x0_2 request = (n4.x0_2) arg;
                // The request is handed to executor c as a new task instead of running on this
                // thread.
                dispatcher.c.execute(new QueuedTask(dispatcher, request, 1, 0L, 1));
                break;
            }
            case 4: {
                w53 factory = (w53) target;
                fm2 tokenHandler = (fm2) arg;
                yo3 head = factory.a;
                head.getClass();
                dramerex.v6_2 ledger = head.c;
                // Elapsed milliseconds are reported as code 3000 on success, as the exception's
                // own code for wo3 and as 4010 for any other exception; both failures throw
                // m_2(2), so h is only set after success.
                long t0 = System.currentTimeMillis();
                try {
                    head.a(head.a(tokenHandler));
                    long dt = System.currentTimeMillis() - t0;
                    ((qm1) ledger.a).a(3000, dt, null, null);
                    new q3.n_2().n(Boolean.TRUE);
                } catch (wo3 e) {
                    long dt = System.currentTimeMillis() - t0;
                    ledger.a(e.a, dt, e);
                    throw new androidx.fragment.app.m_2(2);
                } catch (Exception e) {
                    long dt = System.currentTimeMillis() - t0;
                    ledger.a(4010, dt, e);
                    throw new androidx.fragment.app.m_2(2);
                }
                String token = tokenHandler.a.r();
                // A char plus a String concatenates text, not a number: token "abc" gives
                // "2.960507516.abc".
                factory.h.set('2' + ".960507516." + token);
                break;
            }
            case 5: {
                c6.j_2 notifyMgr = (c6.j_2) target;
                Intent intent = (Intent) arg;
                notifyMgr.a(intent);
                break;
            }
            case 6: {
                FirebaseMessaging manager = (FirebaseMessaging) target;
                q3.i_2 callback = (q3.i_2) arg;
                i1.g_2 latchRef = FirebaseMessaging.k;
                // Exactly one of b (result) or a (exception) reaches the callback; Errors are not
                // caught.
                try {
                    callback.b(manager.a());
                } catch (Exception e) {
                    callback.a(e);
                }
                break;
            }
            case 7: {
                c6.r_2 fdr = (c6.r_2) target;
                q3.i_2 callback = (q3.i_2) arg;
                try {
                    callback.b(fdr.a());
                } catch (Exception e) {
                    callback.a(e);
                }
                break;
            }
            case 8: {
                k5.o_2 provider = (k5.o_2) target;
                v5.a_2 computation = (v5.a_2) arg;
                // b must still hold the sentinel d, so a second call throws; the pending a is
                // taken and cleared under the lock while b is set.
                if (provider.b != k5.o_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                c5.j_2 toNotify;
                synchronized (provider) {
                    toNotify = provider.a;
                    provider.a = null;
                    provider.b = computation;
                }
                // Throws NullPointerException if a was already null when taken.
                toNotify.getClass();
                break;
            }
            case 9: {
                k5.n_2 aggregation = (k5.n_2) target;
                v5.a_2 computation = (v5.a_2) arg;
                // Until b exists, computations queue in a without being evaluated; after that each
                // one is evaluated at once, inside the lock.
                synchronized (aggregation) {
                    if (aggregation.b == null) {
                        aggregation.a.add(computation);
                    } else {
                        aggregation.b.add(computation.get());
                    }
                }
                break;
            }
            case 10: {
                l5.a_2 supplier = (l5.a_2) target;
                Runnable command = (Runnable) arg;
                // Priority and the optional StrictMode policy apply to the current thread before
                // command and are not restored afterwards.
                android.os.Process.setThreadPriority(supplier.c);
                StrictMode.ThreadPolicy policy = supplier.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                command.run();
                break;
            }
            case 11: {
                Callable<?> callable = (Callable<?>) target;
                m.g_2 completer = (l5.h_2) ((i1.g_2) arg).b_3;
                // Exactly one of k (result) or l (exception) is called on the completer.
                try {
                    Object result = callable.call();
                    completer.k(result);
                } catch (Exception e) {
                    completer.l(e);
                }
                break;
            }
            case 12: {
                n4.v_2 callback = (n4.v_2) target;
                j4.l_2 updateResult = (j4.l_2) arg;
                callback.t(updateResult);
                break;
            }
            case 13: {
                u3.q_2 ad = (u3.q_2) target;
                f7.a_2 listener = (f7.a_2) arg;
                // The failure is logged with its code and message, and the listener is invoked in
                // every case.
                u3.p code = ad.D();
                String msg = ad.E();
                Log.w("NorthwindAds", "App-open load failed: " + code + ": " + msg);
                listener.invoke();
                break;
            }
            */
            case 14: {
                AuthScreen service = (AuthScreen) target;
                MainActivity activity = service.activity;
                GoogleSignInAccount gsa = (GoogleSignInAccount) arg;
                // Outcomes go back through activity.handler: a token goes to AuthRunnable, a
                // recoverable auth error goes to kind 17, and any other failure, including a
                // missing email, goes to MainActivityTask kind 3.
                try {
                    Account acct = null;
                    String email = gsa.getEmail();
                    if (email != null) {
                        acct = new Account(email, "com.google");
                    }
                    if (acct == null) throw new IllegalStateException("No Google account");
                    String token = GoogleAuthUtil.getToken(activity, acct);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
                    activity.handler.post(new AuthRunnable(service, token, 1));
                } catch (UserRecoverableAuthException e) {
                    activity.handler.post(new DispatchRunnable(service, 17, e));
                } catch (Exception e) {
                    activity.handler.post(new MainActivityTask(service, 3));
                }
                break;
            }
            case 15: {
                RoutePage page = (AuthScreen) target;
                View target0 = (View) arg;
                if (page.attached) {
                    // The rectangle is in the view's own coordinates and covers all of it; false
                    // asks for a non-immediate scroll.
                    Rect rect = new Rect(0, 0, target0.getWidth(), target0.getHeight());
                    target0.requestRectangleOnScreen(rect, false);
                }
                break;
            }
            case 16: {
                RoutePage page = (AuthScreen) target;
                kotlin.jvm.functions.Function1 task = (kotlin.jvm.functions.Function1) arg;
                MainActivity activity = page.activity;
                // The device id is read on this thread; the rest runs later on the
                // activity handler.
                String deviceId = results.ResultUtils.getLocaleTag(activity);
                activity.handler.post(new DispatchTask(8, page, deviceId, task));
                break;
            }
            case 17: {
                AuthScreen service = (AuthScreen) target;
                UserRecoverableAuthException exception = (UserRecoverableAuthException) arg;
                // Loading is cleared before the recovery screen starts; request code 204 must
                // match the activity's result handling.
                service.setLoading(false);
                Activity activity = service.activity;
                Intent intent = exception.getIntent();
                if (intent == null) {
                    // A null intent is only logged.
                    Log.w("Auth", "Make sure that an intent was provided to class instantiation.");
                    break;
                } else {
                    // A copy is started rather than the exception's own Intent object.
                    intent = new Intent(intent);
                }
                activity.startActivityForResult(intent, 204);
                break;
            }
            case 18: {
                ChatView chat = (ChatView) target;
                SafeEditText input = (SafeEditText) arg;
                // Cleared first, so a later scroll can be scheduled even when the checks below
                // fail.
                chat.scrollRunnable = null;
                // Refresh and scroll happen only while attached, with the feature flag on, the
                // activity resumed and the input focused, and never when an anchor is being
                // restored.
                if (chat.attached
                        && chat.viewState.dirty
                        && chat.activity.resumed
                        && input.hasFocus()) {
                    if (chat.pendingAnchor == null) {
                        /*
                        chat.refreshMessages();
                        */
                        chat.scrollToBottom(300);
                    }
                }
                break;
            }
            case 19: {
                PostFeedPage list = (PostFeedPage) target;
                View clicked = (View) arg;
                // A reference comparison, so a view that became animated later is not cleared.
                if (list.animatedView == clicked) {
                    list.animatedView = null;
                }
                break;
            }
            case 20: {
                MainActivity activity = (MainActivity) target;
                String message = (String) arg;
                // No toast is shown unless the activity is resumed, not finishing and not
                // destroyed.
                if (!activity.resumed || activity.isFinishing()) break;
                if (activity.isDestroyed()) break;
                Toast toast = activity.toast;
                // The previous toast is cancelled, so at most one is on screen; 0 is
                // Toast.LENGTH_SHORT.
                if (toast != null) {
                    toast.cancel();
                }
                Toast newToast = Toast.makeText(activity, activity.localize(message), 0);
                newToast.show();
                activity.toast = newToast;
                break;
            }
            case 21: {
                ZalrinexApp app = (ZalrinexApp) target;
                String userId = (String) arg;
                WeakReference activityRef = PushService.activityRef;
                // Acts only when the session is logged in and its stored userId equals the given
                // one.
                if (!app.getSession().isLoggedIn()) break;
                if (!app.getSession().getString("userId").equals(userId)) break;
                prefs.NotificationPrefs holder = app.notificationPrefs;
                // A different id replaces the holder's userId; in both paths seen ends up false.
                if (!holder.userId.equals(userId)) {
                    holder.userId = userId;
                    holder.seen = false;
                }
                holder.seen = false;
                break;
            }
            case 22: {
                AudioRecordDialog dialog = (AudioRecordDialog) target;
                VoiceRecorder recorder = (VoiceRecorder) arg;
                // fileRef is filled only after the temp file exists, so a failure before that
                // leaves its initial value.
                kotlin.jvm.internal.Ref.ObjectRef fileRef = new kotlin.jvm.internal.Ref.ObjectRef();
                Object result;
                try {
                    byte[] bytes = recorder.getAudioBytes();
                    MainActivity arg_local = dialog.activity;
                    File temp = File.createTempFile("voice-preview-", ".wav", arg_local.getCacheDir());
                    fileRef.element = temp;
                    /*
                    g7.i_2.b(temp);
                    */
                    kotlin.io.FilesKt.writeBytes(temp, bytes);
                    VoiceWaveform snap = recorder.getSnapshot();
                    kotlin.Pair pair = new kotlin.Pair(bytes, snap);
                    result = pair;
                } catch (Throwable throwable) {
                    result = results.ResultUtils.failure(throwable);
                }
                MainActivity activity = dialog.activity;
                activity.handler.post(new DispatchTask(11, dialog, fileRef, result));
                break;
            }
            /*
            case 23: {
                t8.e1_2 engine = (t8.e1_2) target;
                t8.l_2 info = (t8.l_2) arg;
                try {
                    // Observer exceptions are logged and not passed on to the executing thread.
                    engine.onRequestFinished(info);
                } catch (Exception e) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
                }
                break;
            }
            case 24: {
                String methodName = (String) target;
                t8.m0_2 callback = (t8.m0_2) arg;
                q8.a_2.a("JavaUploadDataSinkBase#executeOnExecutor " + methodName + " running callback");
                // The trace section is ended either way; a failure while ending it is kept as suppressed.
                try {
                    callback.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                // On normal return the section is ended here, after the callback.
                Trace.endSection();
                break;
            }
            case 25: {
                t8.w0_2 state = (t8.w0_2) target;
                t8.d1_2 rs = (t8.d1_2) arg;
                t8.t0_2 runnable = state.a;
                String reqUrl = state.p;
                runnable.getClass();
                // The redirect is passed on under the label "onRedirectReceived".
                runnable.b(new c6.n_2(
                        4, runnable, rs, reqUrl), "onRedirectReceived");
                break;
            }
            case 26: {
                t8.w0_2 state = (t8.w0_2) target;
                ReadBuffer buf = (ReadBuffer) arg;
                // The read is scheduled through state.d under the label "read".
                state.d(new t8.m0_2(state, buf, 2), "read");
                break;
            }
            case 27: {
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) target;
                WebViewStartUpResult result = (WebViewStartUpResult) arg;
                Uri uri = WebViewCompat.a;
                callback.onSuccess(result);
                break;
            }
            default: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) arg;
                int staticValue = JobInfoSchedulerService.a;
                // false means the finished job does not ask to be rescheduled.
                service.jobFinished(params, false);
                break;
            }
            */
        }
    }
}
