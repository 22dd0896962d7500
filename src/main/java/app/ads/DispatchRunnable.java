package app.ads;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

// comes back with the chat pages
//import app.ui.AudioRecordDialog;
import app.ui.AuthRunnable;
import app.ui.AuthScreen;
// comes back with the chat pages
//import app.ui.ChatView;
import app.ui.MainActivityTask;
// comes back with the posts pages
//import app.ui.PostFeedPage;
import app.ui.RoutePage;
import app.ui.SafeEditText;
// comes back with the chat pages
//import app.ui.VoiceRecorder;
//import app.ui.VoiceWaveform;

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
        // Kinds 14 to 22 each have a case (18, 19 and 22 come back with later pages); any
        // other value does nothing.
        switch (kind) {
            case 14: {
                AuthScreen service = (AuthScreen) target;
                MainActivity activity = service.activity;
                GoogleSignInAccount gsa = (GoogleSignInAccount) arg;
                // Outcomes go back through activity.handler: a token goes to AuthRunnable, a
                // recoverable auth error goes to kind 17, and any other failure, including a
                // missing email, goes to MainActivityTask kind 3.
                try {
                    Account acct = null;
                    String email = gsa.g;
                    if (email != null) {
                        acct = new Account(email, "com.google");
                    }
                    if (acct == null) throw new IllegalStateException("No Google account");
                    String token = i2.a_2.a(activity, acct);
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
                Intent intent = exception.a;
                if (intent == null) {
                    // A null intent is only logged.
                    Log.w("Auth", "Make sure that an intent was provided to class instantiation.");
                } else {
                    // A copy is started rather than the exception's own Intent object.
                    intent = new Intent(intent);
                }
                activity.startActivityForResult(intent, 204);
                break;
            }
            // comes back with the chat pages
            //case 18: {
                //ChatView chat = (ChatView) target;
                //SafeEditText input = (SafeEditText) arg;
                //// Cleared first, so a later scroll can be scheduled even when the checks below
                //// fail.
                //chat.scrollRunnable = null;
                //// Refresh and scroll happen only while attached, with the feature flag on, the
                //// activity resumed and the input focused, and never when an anchor is being
                //// restored.
                //if (chat.attached
                        //&& chat.features.a
                        //&& chat.activity.resumed
                        //&& input.hasFocus()) {
                    //if (!chat.shouldRestoreAnchor) {
                        //chat.refreshMessages();
                        //chat.scrollToBottom(300);
                    //}
                //}
                //break;
            //}
            // comes back with the posts pages
            //case 19: {
                //PostFeedPage list = (PostFeedPage) target;
                //View clicked = (View) arg;
                //// A reference comparison, so a view that became animated later is not cleared.
                //if (list.animatedView == clicked) {
                    //list.animatedView = null;
                //}
                //break;
            //}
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
                // Acts only when the session's p() is true and its stored userId equals the given
                // one.
                if (!app.getSession().p()) break;
                if (!app.getSession().o("userId").equals(userId)) break;
                prefs.NotificationPrefs holder = app.notificationPrefs;
                // A different id replaces the holder's userId; in both paths seen ends up false.
                if (!holder.userId.equals(userId)) {
                    holder.userId = userId;
                    holder.seen = false;
                }
                holder.seen = false;
                break;
            }
            // comes back with the chat pages
            //case 22: {
                //AudioRecordDialog dialog = (AudioRecordDialog) target;
                //VoiceRecorder recorder = (VoiceRecorder) arg;
                //// fileRef is filled only after the temp file exists, so a failure before that
                //// leaves its initial value.
                //kotlin.jvm.internal.Ref.ObjectRef fileRef = new kotlin.jvm.internal.Ref.ObjectRef(0);
                //Object result;
                //try {
                    //byte[] bytes = recorder.getAudioBytes();
                    //MainActivity arg_local = dialog.activity;
                    //File temp = File.createTempFile("voice-preview-", ".wav", arg_local.getCacheDir());
                    //fileRef.a = temp;
                    //kotlin.jvm.internal.Intrinsics.checkNotNull(temp);
                    //j8.l_2.q(temp, bytes);
                    //VoiceWaveform snap = recorder.getSnapshot();
                    //kotlin.Pair pair = new kotlin.Pair(bytes, snap);
                    //result = pair;
                //} catch (Throwable throwable) {
                    //result = g4.d0_2.d(throwable);
                //}
                //MainActivity activity = dialog.activity;
                //activity.handler.post(new CoreUtils(11, dialog, fileRef, result));
                //break;
            //}
        }
    }
}
