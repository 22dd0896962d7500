/*
 * Runs one profile-settings action on a ProfileEditor, chosen by the action code given at
 * construction. Codes 1 and 4 through 9 send a request named after the field through a RoutePage
 * helper, with a one-entry parameter map and, except for 4, a follow-up handler. Codes 2 and 3
 * write local preferences instead, and code 0 only edits the draft. Code 6 passes a new instance
 * with code 10 as its reply handler, and that instance lands in the default branch.
 */
package app.ui;

import app.ads.ConverterUtils;
import kotlin.collections.MapsKt;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

public final class SettingsActionHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final ProfileEditor screen;

    public SettingsActionHandler(ProfileEditor profilePage, int i) {
        this.action = i;
        this.screen = profilePage;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                String about = (String) obj;
                /*
                g7.i_2.e(about, "it");
                */
                try {
                // The about text is only stored in the draft here. No request is sent.
                this.screen.draft.put("about", about);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                boolean showNotifications = ((Boolean) obj).booleanValue();
                ProfileEditor profilePage = this.screen;
                // The value sent is inverted: true sends "0" and false sends "1", while
                // NotificationToggleAction gets the original boolean.
                RoutePage.requestWithHandler(profilePage, "editShowNotifications", ConverterUtils.singleEntry("showNotifications", showNotifications ? "0" : "1"), new NotificationToggleAction(profilePage, showNotifications), 12);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                boolean inAppNotifications = ((Boolean) obj).booleanValue();
                // Stored as "1" or "0" in prefs, with no server request.
                this.screen.activity.getPrefs().put("inAppNotifications", inAppNotifications ? "1" : "0");
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                boolean nightMode = ((Boolean) obj).booleanValue();
                MainActivity mainActivity = this.screen.activity;
                // Both prefs, including nightModePending, are written before submitNightMode and
                // the top page's onBuild run. recreate() comes last and rebuilds the activity.
                mainActivity.getPrefs().put("nightMode", nightMode ? "1" : "0");
                mainActivity.getPrefs().put("nightModePending", "1");
                mainActivity.submitNightMode();
                RoutePage topPage = mainActivity.getTopPage();
                if (topPage != null) {
                    topPage.onBuild();
                }
                mainActivity.recreate();
                return kotlin.Unit.INSTANCE;
            }
            case 4:
                // Hide-search sends "1" for true, unlike the notifications toggle, and passes no
                // follow-up handler.
                RoutePage.requestWithHandler(this.screen, "editHideSearch", ConverterUtils.singleEntry("hideSearch", ((Boolean) obj).booleanValue() ? "1" : "0"), null, 28);
                return kotlin.Unit.INSTANCE;
            case 5: {
                String gender = (String) obj;
                /*
                g7.i_2.e(gender, "value");
                */
                ProfileEditor profilePage = this.screen;
                // Gender, age and language each hand the submitted value to a Callback, with kinds
                // 5, 3 and 2 respectively.
                RoutePage.requestWithHandler(profilePage, "editGender", MapsKt.mapOf(new kotlin.Pair("gender", gender)), new Callback(5, gender, profilePage), 12);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String username = (String) obj;
                /*
                g7.i_2.e(username, "value");
                */
                ProfileEditor profilePage = this.screen;
                // The reply goes to a SettingsActionHandler with code 10, whose default branch
                // checks it for the taken-username case.
                RoutePage.requestWithCallbacks(profilePage, "editUsername", MapsKt.mapOf(new kotlin.Pair("username", username)), null, null, new SettingsActionHandler(profilePage, 10), 28);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                String age = (String) obj;
                /*
                g7.i_2.e(age, "value");
                */
                ProfileEditor profilePage = this.screen;
                RoutePage.requestWithHandler(profilePage, "editAge", MapsKt.mapOf(new kotlin.Pair("age", age)), new Callback(3, age, profilePage), 12);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                String language = (String) obj;
                /*
                g7.i_2.e(language, "language");
                */
                ProfileEditor profilePage = this.screen;
                RoutePage.requestWithHandler(profilePage, "updateNativeLanguage", MapsKt.mapOf(new kotlin.Pair("nativeLanguage", language)), new Callback(2, language, profilePage), 12);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                String password = (String) obj;
                /*
                g7.i_2.e(password, "value");
                */
                // Passwords shorter than 6 characters are rejected locally with a message, and no
                // request is sent. length() counts UTF-16 units, not visible characters.
                if (password.length() < 6) {
                    // For example, "abc12" (5 units) stops here, while "abc123" (6 units) is sent.
                    t1_2.showToast(this.screen.activity, "Password must contain at least 6 characters.");
                    return kotlin.Unit.INSTANCE;
                }
                RoutePage.requestWithHandler(this.screen, "changePassword", ConverterUtils.singleEntry("password", password), new SettingsAction(this.screen, 14), 12);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reached by code 10 and by any other unlisted code, and obj must then be a Reply.
                Reply reply = (Reply) obj;
                /*
                g7.i_2.e(reply, "it");
                */
                // The reply text, passed through p7.i_2.j0, must equal "username taken" exactly to
                // show the error. Any other reply refreshes the page instead.
                if (kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString().equals("username taken")) {
                    // The toast is given the key "username_taken", not the reply text.
                    t1_2.showToast(this.screen.activity, "username_taken");
                } else {
                    ProfileEditor.refreshIfActive(this.screen);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
