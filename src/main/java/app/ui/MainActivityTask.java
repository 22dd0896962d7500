/*
 * Runs one step of AuthScreen's work, chosen by step. Step 0 decides whether the welcome screen
 * shows the terms dialog or asks for notification permission. Step 1 reads the locale tag and
 * posts an AuthRunnable with it. Step 2 calls requestSetup while the view state is dirty, and any
 * other value turns loading off.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.internal.auth.b_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import json.JsonUtil;
import results.ResultUtils;

public final class MainActivityTask implements Runnable {
    public final int step;
    public final AuthScreen screen;
    public MainActivityTask(AuthScreen authScreen, int step) {
        this.step = step;
        this.screen = authScreen;
    }
    @Override
    public final void run() {
        int step = this.step;
        AuthScreen authScreen = this.screen;
        switch (step) {
            case 0: {
                MainActivity mainActivity = authScreen.activity;
                // Nothing happens unless the view state is dirty, the activity is resumed and this
                // screen is the top page. A task that runs late for a hidden or paused screen
                // therefore does nothing.
                if (authScreen.viewState.dirty && mainActivity.resumed && mainActivity.getTopPage() == authScreen) {
                    JSONObject route = authScreen.route;
                    if (!JsonUtil.getString(route, "name", "").equals("welcome")) {
                        return;
                    }
                    // When b_2.m returns true for "termsRead" and "1", the permission request
                    // runs. Otherwise the terms dialog is considered.
                    if (b_2.m(mainActivity, "termsRead", "1")) {
                        NotificationHelper.requestPostNotificationsPermission(mainActivity);
                    } else {
                        Dialog dialog = authScreen.dialog;
                        // Returns early while a stored dialog is still showing, so repeated runs
                        // do not stack terms dialogs.
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        // With setCancelable(false), back presses and outside taps do not close
                        // the dialog. The DismissListener runs whenever it does close.
                        AlertDialog termsDialog = t1_2.dialogBuilder(mainActivity).setTitle("Terms of Use").setMessage("Please agree to the terms of use before using this app.").setNeutralButton("View Terms", new DialogClickListener(authScreen, 0)).setPositiveButton("I Agree", new DialogClickListener(authScreen, 1)).setCancelable(false).setOnDismissListener(new DismissListener(0, authScreen)).create();
                        termsDialog.show();
                        authScreen.dialog = termsDialog;
                    }
                }
                break;
            }
            case 1: {
                MainActivity mainActivity = authScreen.activity;
                String localeTag = ResultUtils.getLocaleTag(mainActivity);
                mainActivity.handler.post(new AuthRunnable(authScreen, localeTag, 0));
                break;
            }
            case 2:
                if (authScreen.viewState.dirty) {
                    authScreen.requestSetup();
                }
                break;
            default:
                authScreen.setLoading(false);
                break;
        }
    }
}
