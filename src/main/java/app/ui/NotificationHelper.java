/*
 * Static helpers for push notifications. They fetch the Firebase messaging token, upload it to the
 * server once per userId:token key, ask for POST_NOTIFICATIONS at most once, and read boolean
 * flags from JSON. PushService.lastPushToken and PushService.fetchingToken are shared process-wide
 * state that guards against duplicate uploads and concurrent fetches.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;
import com.zalrinex.nativeapp.ZalrinexApp;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import network.ApiClient;
import android.app.NotificationManager;
import services.TokenResultListener;
import json.JsonUtil;
import kotlin.text.StringsKt;

public final class NotificationHelper {

    public static void uploadFcmToken(ZalrinexApp context, String str, boolean z, int i) {
        String userId = context.getSession().get("userId");
        String token = context.getSession().get("token");
        // Nothing is sent without a logged-in user, a session token and a non-blank push token.
        if (StringsKt.isBlank(userId) || StringsKt.isBlank(token) || StringsKt.isBlank(str)) {
            return;
        }
        // Example: user "42" and token "abc" give the key "42:abc".
        String str2 = userId + ":" + str;
        // Deduplication applies only when i is 0. It skips the call if this key was the last one
        // sent in this process or, unless z is set, the session's uploadedFcmToken already equals
        // it. Any other i always sends.
        if (i == 0 && (Intrinsics.areEqual(PushService.lastPushToken, str2) || !z && context.getSession().get("uploadedFcmToken").equals(str2))) {
            return;
        }
        // Recording the key before the request means a repeat call made while the request is in
        // flight is skipped.
        PushService.lastPushToken = str2;
        // The handler gets every input, so it can act on the response with the same user, key, i,
        // token and z.
        ApiClient.request(context.api, "updateFcmToken", null, MapsKt.mapOf(
                new Pair("userId", userId),
                new Pair("token", token),
                new Pair("fcm_token", str)),
                new FcmTokenResponseHandler(context, userId, token, str2, i, str, z), 10);
    }

    public static void fetchFcmToken(ZalrinexApp context, boolean z) {
        // The flag blocks a second fetch until it is cleared; this method only sets it.
        if (PushService.fetchingToken) {
            return;
        }

        PushService.fetchingToken = true;
        // The listener receives the token when the task completes.
        TokenResultListener listener = new TokenResultListener(context, z);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(listener);
    }

    public static boolean requestPostNotificationsPermission(MainActivity activity) {
        // Asks only while the activity is resumed and alive, on API 33+, when the permission is
        // not granted (0 means granted), and when b_2.m returns false for
        // notificationPermissionAsked.
        if (activity.resumed && !activity.isFinishing() && !activity.isDestroyed() && Build.VERSION.SDK_INT >= 33
                && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
                && !com.google.android.gms.internal.auth.b_2.m(activity, "notificationPermissionAsked", "1")) {
            // The flag is stored before the request, so later calls do not ask again whatever the
            // user answers.
            activity.getPrefs().put("notificationPermissionAsked", "1");
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 205);
            return true;
        }
        return false;
    }

    public static void requestNotificationPermission(MainActivity activity) {
        // If no permission dialog was shown and notifications are still off, the user is sent to
        // this app's notification settings.
        if (!requestPostNotificationsPermission(activity) && !activity.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
            activity.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName()));
        }
        // The token fetch always runs with z = true, whatever happened with the permission.
        fetchFcmToken(activity.getApp(), true);
    }

    public static final Boolean readBooleanFlag(String str, JSONObject jSONObject) {
        String t = JsonUtil.optString(jSONObject, str, "");
        // The hash selects a candidate and equals confirms it: "1" and "true" give TRUE, "0" and
        // "false" give FALSE, and anything else, including a missing key, gives null.
        int hashCode = t.hashCode();
        if (hashCode != 48) {
            if (hashCode == 49) {
                if (!t.equals("1")) {
                    return null;
                }
                return Boolean.TRUE;
            }
            if (hashCode == 3569038) {
                if (!t.equals("true")) {
                    return null;
                }
                return Boolean.TRUE;
            }
            if (hashCode != 97196323 || !t.equals("false")) {
                return null;
            }
        } else if (!t.equals("0")) {
            return null;
        }

        return Boolean.FALSE;
    }
}
