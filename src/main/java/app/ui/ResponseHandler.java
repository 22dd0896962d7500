/*
 * Handles the outcomes of AuthScreen's requests, and the mode fixed at construction picks the
 * branch. Reply branches read the response, write session values into the activity's preferences,
 * and then route to a page or fetch extra user data. Throwable branches either clear the loading
 * state or report a failed login. Mode 0 instead takes an email address, sends resetPassword, and
 * registers a new handler of this class in mode 6 for the reply, so handlers chain through this
 * one class. The argument type depends on the mode and is cast without any check.
 */
package app.ui;

import android.widget.Toast;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import json.JsonUtil;
import kotlin.jvm.internal.Intrinsics;
import storage.PrefStore;

import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements Function1 {
    public final int mode;
    public final AuthScreen screen;

    public ResponseHandler(AuthScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        String enabled = "1";
        AuthScreen screen = this.screen;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                String address = (String) obj;
                Intrinsics.checkNotNullParameter(address, "address");
                Map map = kotlin.collections.MapsKt.mapOf(new Pair("email", address));
                AuthScreen target = this.screen;
                // The reset reply is handled by a fresh instance in mode 6, which shows the
                // temporary-password message.
                RoutePage.requestWithCallbacks(target, "resetPassword", map, null, null, new ResponseHandler(target, 6), 28);
                return unit;
            }
            case 1:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                screen.setLoading(false);
                return unit;
            case 2: {
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "reply");
                screen.setLoading(false);
                MainActivity activity = screen.activity;
                // Only an array reply is acted on. An object, a plain string or null ends the
                // branch with loading already cleared.
                Object parsed = reply.holder.getValue();
                JSONArray array;
                if (parsed instanceof JSONArray) {
                    array = (JSONArray) parsed;
                } else {
                    array = null;
                }
                if (array != null) {
                    // Element 0 is either a status word or the user id. "banned" opens the banned
                    // page, "error" or an empty string does nothing, and any other value is
                    // treated as the user id, with element 1 as the token.
                    if (Intrinsics.areEqual(array.optString(0), "banned")) {
                        MainActivity.pushPage(activity, "banned", null, null, 22);
                    } else if (!kotlin.collections.CollectionsKt.listOf(new String[]{"error", ""}).contains(array.optString(0))) {
                        String token = array.optString(1);
                        Intrinsics.checkNotNullExpressionValue(token, "optString(...)");
                        // A blank token stops the login here, so nothing is written to
                        // preferences.
                        if (!kotlin.text.StringsKt.isBlank(token)) {
                            PrefStore prefs = activity.getPrefs();
                            String userId = array.optString(0);
                            Intrinsics.checkNotNullExpressionValue(userId, "optString(...)");
                            prefs.put("userId", userId);
                            PrefStore tokenPrefs = activity.getPrefs();
                            String savedToken = array.optString(1);
                            Intrinsics.checkNotNullExpressionValue(savedToken, "optString(...)");
                            tokenPrefs.put("token", savedToken);
                            PrefStore paywallPrefs = activity.getPrefs();
                            // Element 3 is optional and defaults to "0", and element 2 equal to
                            // "found" marks the profile complete. For example,
                            // ["42","tok","found"] stores userId 42, token tok, showPaywall 0 and
                            // profileComplete 1.
                            String showPaywall = array.optString(3, "0");
                            Intrinsics.checkNotNullExpressionValue(showPaywall, "optString(...)");
                            paywallPrefs.put("showPaywall", showPaywall);
                            activity.getPrefs().put("profileComplete", Intrinsics.areEqual(array.optString(2), "found") ? "1" : "0");
                            // These counters and tutorial flags are reset on every successful
                            // login.
                            activity.getPrefs().put("reviewNum", "0");
                            activity.getPrefs().put("messageWarning", "0");
                            activity.getPrefs().put("searchTutorialSeen", "0");
                            NotificationHelper.fetchFcmToken(activity.getApp(), true);
                            // The value written just above decides the route: a complete profile
                            // goes on to fetch extra user data, and an incomplete one goes to
                            // registration.
                            if (activity.getPrefs().get("profileComplete").equals("1")) {
                                screen.fetchExtraUserData();
                            } else {
                                MainActivity.pushPage(activity, "register", null, null, 22);
                            }
                        }
                    }
                }
                return unit;
            }
            case 3:
                // Unboxing means a null argument would throw here. With true, the toast appears
                // only while the activity is not destroyed; false does nothing.
                if ((Boolean) obj && !screen.activity.isDestroyed()) {
                    Toast.makeText(screen.activity, "Server upgrade in progress. Please check again later.", 1).show();
                }
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                screen.onLoginFailed();
                return unit;
            case 5: {
                MainActivity activity = screen.activity;
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "reply");
                // The checks run in a fixed order. A banned status wins; then a reply that is not
                // a JSON object counts as a failed login; then a logged-out session goes to
                // welcome. Only after that does the profileComplete check choose between register
                // and fetching extra user data.
                if (JsonUtil.optString(reply.asJsonObject(), "status", "").equals("banned")) {
                    MainActivity.pushPage(activity, "banned", null, null, 22);
                } else if (!(reply.holder.getValue() instanceof JSONObject)) {
                    screen.onLoginFailed();
                } else if (!activity.getPrefs().isLoggedIn()) {
                    MainActivity.pushPage(activity, "welcome", null, null, 22);
                } else if (com.google.android.gms.internal.auth.b_2.m(activity, "profileComplete", "0")) {
                    MainActivity.pushPage(activity, "register", null, null, 22);
                } else {
                    screen.fetchExtraUserData();
                }
                return unit;
            }
            case 6:
                Intrinsics.checkNotNullParameter((Reply) obj, "it");
                com.google.android.gms.internal.play_billing.t1_2.showToast(screen.activity,
                        "a_temporary_password_has_been_sent_to_your_email_address");
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                screen.onLoginFailed();
                return unit;
            case 8: {
                MainActivity activity = screen.activity;
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "reply");
                JSONObject object = reply.asJsonObject();
                // A deactivated account clears every stored preference before the welcome page is
                // pushed.
                if (JsonUtil.getBoolean("deactivated", object)) {
                    activity.getPrefs().clear();
                    MainActivity.pushPage(activity, "welcome", null, null, 22);
                } else if (!object.isNull("sub") && !object.isNull("publicChatTemporaryBan")) {
                    for (String key : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"publicChatTemporaryBan", "nightMode",
                            "showRewardedTranslateMessage", "warned", "pre_sub", "sub", "gender", "displayPromoAd",
                            "displayOdessiaPromoAd", "displayAppPromoAd", "appPromoIOSUrl", "appPromoAndroidUrl",
                            "appPromoBannerImage", "displayAIGFPromoAd", "showPaywall", "useAppOpenAds",
                            "showAIGFBFPopup", "freeTranslationCount"})) {
                        // a locally pending night mode choice wins over the server value
                        if (Intrinsics.areEqual(key, "nightMode")
                                && com.google.android.gms.internal.auth.b_2.m(activity, "nightModePending", "1")) {
                            continue;
                        }
                        // Each listed key is stored as a string, and "0" is stored when the reply
                        // omits that key.
                        activity.getPrefs().put(key, JsonUtil.optString(object, key, "0"));
                    }
                    // When isSubscribed is true, viewsEnabled and hideAds are set to "1"
                    // regardless of the reply. Otherwise they take the reply's viewsEnabled and
                    // premium fields, each defaulting to "0".
                    activity.getPrefs().put("viewsEnabled", activity.getPrefs().isSubscribed() ? "1" : JsonUtil.optString(object, "viewsEnabled", "0"));
                    activity.getPrefs().put("hideAds", !activity.getPrefs().isSubscribed() ? JsonUtil.optString(object, "premium", "0") : enabled);
                    // Everything below runs only after the preferences are written: home is
                    // opened, then ad consent, pending actions, the push token fetch, the ticker
                    // restart and the night mode submit follow in that order.
                    MainActivity.pushPage(activity, "home", null, null, 22);
                    activity.getAds().requestConsentAndAds();
                    activity.processPendingActions();
                    NotificationHelper.fetchFcmToken(activity.getApp(), true);
                    activity.restartTicker();
                    activity.submitNightMode();
                } else {
                    screen.onLoginFailed();
                }
                return unit;
            }
            // Modes 1, 9 and 10 only turn loading off, while modes 4 and 7 report a failed login
            // through the screen.
            case 9:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                screen.setLoading(false);
                return unit;
            case 10:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                screen.setLoading(false);
                return unit;
            default: {
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "it");
                screen.setLoading(false);
                // Gender and age are copied from screen.state, not from the reply.
                JSONObject params = screen.state;
                MainActivity activity = screen.activity;
                String raw = reply.raw;
                // The raw body is compared after trimming, so "success\n" still counts. Any text
                // other than "success" or "explicit" is ignored, with loading already off.
                if (Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) raw).toString(), "success")) {
                    activity.getPrefs().put("profileComplete", "1");
                    activity.getPrefs().put("sub", "0");
                    activity.getPrefs().put("gender", JsonUtil.optString(params, "gender", ""));
                    activity.getPrefs().put("age", JsonUtil.optString(params, "age", ""));
                    activity.getPrefs().put("searchTutorialSeen", "0");
                    // The saved photo draft is discarded only after the server accepts the
                    // profile, just before the extra user data is fetched.
                    media.MediaDrafts.from(activity).discard("photo", params);
                    screen.fetchExtraUserData();
                } else if (Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) raw).toString(), "explicit")) {
                    com.google.android.gms.internal.play_billing.t1_2.showToast(activity, "this_is_an_explicit_image");
                }
                return unit;
            }
        }
    }
}
