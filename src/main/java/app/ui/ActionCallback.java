/*
 * Packs several unrelated callbacks into one Function1. The kind field picks the branch in invoke,
 * and the four untyped slots hold what that branch casts them back to, so each caller's slot order
 * must match. The two typed constructors fix that order for login. Kind 1 takes a uid, derives
 * URL-decoded credentials and calls AuthScreen.requestLogin. Kind 2 takes a login Reply and either
 * stores the session or calls requestLogin again with the decoded pair. Other kinds debounce a
 * code request, deliver a RoutePage result, clear a busy state and record a report reason.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import app.ads.DispatchRunnable;
import json.JsonUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Each branch casts these to its own types, so a slot in the wrong place fails with
     * ClassCastException when invoked.
     */
    public final Object first, second, third, fourth;

    public ActionCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 1 slots are email first, password second, password field third and screen fourth, as
     * case 1 reads them.
     */
    public ActionCallback(String email, String password, AuthScreen screen, SafeEditText passwordField) {
        this.kind = 1;
        this.first = email;
        this.second = password;
        this.fourth = screen;
        this.third = passwordField;
    }

    /**
     * Kind 2 slots are password field first, decoded pair or null second, uid third and screen
     * fourth.
     */
    public ActionCallback(AuthScreen screen, SafeEditText passwordField, kotlin.Pair credentials, String uid) {
        this.kind = 2;
        this.fourth = screen;
        this.first = passwordField;
        this.second = credentials;
        this.third = uid;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Object unit = kotlin.Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    kotlin.jvm.internal.Ref.BooleanRef reenableButtons = (kotlin.jvm.internal.Ref.BooleanRef) first;
                    kotlin.jvm.internal.Ref.ObjectRef job = (kotlin.jvm.internal.Ref.ObjectRef) second;
                    kotlin.jvm.internal.Ref.IntRef generation = (kotlin.jvm.internal.Ref.IntRef) third;
                    AuthScreen screen = (AuthScreen) fourth;

                    String code = (String) value;
                    // The re-enable flag is dropped and the job function held in the ref runs
                    // before anything is scheduled.
                    reenableButtons.element = false;
                    ((kotlin.jvm.functions.Function0) job.element).invoke();

                    // Bumps the shared generation and gives the task both this snapshot and the
                    // counter itself.
                    final int current = ++generation.element;
                    Runnable pendingTask = screen.retryTask;
                    MainActivity activity = screen.activity;
                    // Removes the earlier task if it is still pending, so codes entered less than
                    // 450 ms apart collapse: three codes 100 ms apart leave only the last task
                    // posted.
                    if (pendingTask != null) activity.handler.removeCallbacks(pendingTask);

                    ApiTask task = new ApiTask(screen, code, current, generation, reenableButtons, job);
                    activity.handler.postDelayed(task, 450L);
                    screen.retryTask = task;
                    return unit;
                }
                case 1: {
                    final String email = (String) first;
                    final String password = (String) second;
                    final AuthScreen screen = (AuthScreen) fourth;
                    final SafeEditText passwordField = (SafeEditText) third;
                    final String uid = (String) value;

                    // A second login attempt uses the URL-decoded credentials when decoding changes them
                    final String raw = kotlin.text.StringsKt.substringBefore("email=" + email + "&password=" + password, '#', "email=" + email + "&password=" + password);
                    Map<String, String> params = new LinkedHashMap<>();
                    Iterator iterator = kotlin.text.StringsKt.split(raw, new char[]{'&'}, false, 0).iterator();
                    boolean decoded = true;
                    while (iterator.hasNext()) {
                        String part = (String) iterator.next();
                        String key = decode(kotlin.text.StringsKt.substringBefore(part, '=', part));
                        if (key == null) {
                            decoded = false;
                            break;
                        }
                        String decodedValue = decode(kotlin.text.StringsKt.substringAfter(part, '=', ""));
                        if (decodedValue == null) {
                            decoded = false;
                            break;
                        }
                        params.put(key, decodedValue);
                    }

                    kotlin.Pair normalised = null;
                    if (decoded) {
                        String normalisedEmail = params.get("email");
                        if (normalisedEmail != null) {
                            String normalisedPassword = params.get("password");
                            if (normalisedPassword != null) {
                                kotlin.Pair candidate = new kotlin.Pair(normalisedEmail, normalisedPassword);
                                if (!candidate.equals(new kotlin.Pair(email, password))) {
                                    normalised = candidate;
                                }
                            }
                        }
                    }
                    // The raw email and password go first; normalised travels along, null when
                    // there is no different decoded form.
                    AuthScreen.requestLogin(screen, passwordField, uid, email, password, normalised);
                    return unit;
                }
                case 2: {
                    final AuthScreen screen = (AuthScreen) fourth;
                    final MainActivity activity = screen.activity;
                    final SafeEditText passwordField = (SafeEditText) first;
                    final kotlin.Pair credentials = (kotlin.Pair) second;
                    final String uid = (String) third;

                    Reply response = (Reply) value;
                    // Success needs status 1 and a non-empty token; status 1 without a token
                    // counts as failure.
                    if (JsonUtil.getInt("status", response.asJsonObject()) == 1
                        && JsonUtil.stringOf(response.asJsonObject(), "token", "").length() > 0) {
                        screen.setLoading(false);
                        // Stores userId and token, sets profileComplete to 1 and reviewNum to 0,
                        // then clears the password and fetches more user data.
                        activity.getPrefs().putString("userId", JsonUtil.stringOf(response.asJsonObject(), "userId", ""));
                        activity.getPrefs().putString("token", JsonUtil.stringOf(response.asJsonObject(), "token", ""));
                        activity.getPrefs().putString("profileComplete", "1");
                        activity.getPrefs().putString("reviewNum", "0");
                        passwordField.setText("");
                        screen.fetchExtraUserData();
                    } else if (credentials != null) {
                        // Tries the decoded pair and passes null as the next pair, so no further
                        // decoded form is offered.
                        AuthScreen.requestLogin(screen, passwordField, uid, (String) credentials.getFirst(), (String) credentials.getSecond(), null);
                    } else {
                        screen.setLoading(false);
                        // With no pair to try, loading stops and the error key is posted to the
                        // activity's handler.
                        activity.handler.post(new DispatchRunnable(activity, 20, "email_or_password_incorrect"));
                    }

                    return unit;
                }
                case 3: {
                    final RoutePage client = (RoutePage) first;
                    final kotlin.jvm.internal.Ref.ObjectRef ticket = (kotlin.jvm.internal.Ref.ObjectRef) second;
                    final kotlin.jvm.functions.Function1 onSuccess = (kotlin.jvm.functions.Function1) third;
                    final kotlin.jvm.functions.Function1 onError = (kotlin.jvm.functions.Function1) fourth;

                    final Object response = value;
                    // The ticket leaves pendingRequests whether or not the result is delivered.
                    client.pendingRequests.remove(ticket.element);
                    // Results reach the callbacks only while viewState.dirty is set; onError may
                    // be null and is then skipped.
                    if (client.viewState.dirty) {
                        Object result = results.ResultUtils.raw(response);
                        Throwable throwable = results.ResultUtils.exceptionOrNull(result);
                        if (throwable == null) onSuccess.invoke(result);
                        else if (onError != null) onError.invoke(throwable);
                    }
                    return unit;
                }
                case 4: {
                    kotlin.jvm.internal.Ref.BooleanRef isActive = (kotlin.jvm.internal.Ref.BooleanRef) first;
                    Button confirmButton = (Button) second;
                    SafeEditText emailField = (SafeEditText) third;
                    ProgressBar spinner = (ProgressBar) fourth;

                    ProfileEditor.applyBusyState(isActive, confirmButton, emailField, spinner, false);
                    return unit;
                }
                default: {
                    final ProfileEditor page = (ProfileEditor) first;
                    final TextView labelText = (TextView) second;
                    final View reasonRow = (LinearLayout) third;
                    final List reportReasons = (List) fourth;

                    String reason = (String) value;
                    // Saves the reason key, then shows its label in the shell colour. It also sets
                    // the row's description to the translated type_of_report text, a colon and
                    // that label.
                    page.formFields.put("reason", reason);
                    labelText.setText(ProfileEditor.findReasonLabel(page, reportReasons));
                    labelText.setTextColor(page.activity.getShellColor());
                    reasonRow.setContentDescription(page.translate("type_of_report") + ": " + ProfileEditor.findReasonLabel(page, reportReasons));
                    return unit;
                }
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * What app.text.UrlDecoder did: java.net.URLDecoder.decode(s, "UTF-8"), or null when that throws.
     */
    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
