/*
 * Runs one account or settings action chosen by kind, on the ProfileEditor's activity: navigation,
 * tab switches, dialogs, log-out, a language picker and sharing an invite. Some kinds chain into
 * others. Kind 5 runs kind 13 only after a confirm dialog, and kinds 7 and 11 pass the user's
 * choice to SettingsActionHandler kinds 8 and 9. Exceptions are rethrown unchecked.
 */
package app.ui;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SettingsAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 15 each have a branch; any other value marks the terms as read and goes back.
     */
    public final int kind;
    public final ProfileEditor host;

    public SettingsAction(ProfileEditor profilePage, int kind) {
        this.kind = kind;
        this.host = profilePage;
    }

    @Override
    public final Object invoke() {
        try {
            ProfileEditor currentScreen = this.host;
            switch (this.kind) {
                case 0:
                    currentScreen.activity.goBack();
                    break;
                case 1:
                    // The tab parameter is written before the content is cleared and loadTab
                    // rebuilds it; cases 1 and 3 differ only in the tab name.
                    currentScreen.params.put("tab", "profile");
                    currentScreen.getContentView().removeAllViews();
                    currentScreen.loadTab(false);
                    break;
                case 2:
                    // Opens a fixed subscription-management address for the app's store listing;
                    // case 10 opens the same address.
                    currentScreen.activity.openUrl("https://play.google.com/store/account/subscriptions?package=com.sample.social");
                    break;
                case 3:
                    currentScreen.params.put("tab", "settings");
                    currentScreen.getContentView().removeAllViews();
                    currentScreen.loadTab(false);
                    break;
                case 4:
                    ProfileEditor.requestImageAction("addExtraImageV2", currentScreen);
                    break;
                case 5:
                    // Log-out is not done here; the confirm dialog is given kind 13, which
                    // performs it.
                    com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(currentScreen.activity, "log_out", new SettingsAction(currentScreen, 13));
                    break;
                case 6:
                    MainActivity.pushPage(currentScreen.activity, "delete_account", null, null, 30);
                    break;
                case 7:
                    MainActivity activity = currentScreen.activity;
                    // Language files are read from the i18n asset folder; a null listing becomes
                    // empty, so the picker then has no options.
                    String[] list = activity.getAssets().list("i18n");
                    if (list == null) {
                        list = new String[0];
                    }
                    ArrayList filtered = new ArrayList();
                    for (String fileName : list) {
                        /*
                        g7.i_2.b(fileName);
                        */
                        // Only asset names that pass the .json check become language options.
                        if (kotlin.text.StringsKt.endsWith(fileName, ".json", false)) {
                            filtered.add(fileName);
                        }
                    }
                    // Each file name minus ".json" is used as a language tag; for example,
                    // "pt-BR.json" becomes "pt-BR".
                    ArrayList languageTags = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    for (Object entry : filtered) {
                        String jsonName = (String) entry;
                        /*
                        g7.i_2.b(jsonName);
                        */
                        languageTags.add(kotlin.text.StringsKt.removeSuffix(jsonName, (CharSequence) ".json"));
                    }
                    ArrayList displayNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(languageTags, 10));
                    for (Object entry2 : languageTags) {
                        String languageTag = (String) entry2;
                        // Each language is named in its own locale; for example, "pt-BR" displays
                        // as "português (Brasil)".
                        String displayName = Locale.forLanguageTag(languageTag).getDisplayName(Locale.forLanguageTag(languageTag));
                        displayNames.add(new kotlin.Pair(languageTag, displayName));
                    }
                    // The tag and name pairs are sorted with MultiComparator(1) before they are
                    // shown, and the stored language preference is passed with them.
                    List sortedOptions = kotlin.collections.CollectionsKt.sortedWith(displayNames, new MultiComparator(1));
                    String currentLang = activity.getPrefs().get("language");
                    com.google.android.gms.internal.play_billing.t1_2.showChoiceDialog(activity, "app_language", sortedOptions, currentLang, new SettingsActionHandler(currentScreen, 8));
                    break;
                case 8:
                    MainActivity.pushPage(currentScreen.activity, "premium", "remove_ads", null, 28);
                    break;
                case 9:
                    MainActivity.pushPage(currentScreen.activity, "blocked", null, null, 30);
                    break;
                case 10:
                    currentScreen.activity.openUrl("https://play.google.com/store/account/subscriptions?package=com.sample.social");
                    break;
                case 11:
                    // The new password text is passed to SettingsActionHandler kind 9.
                    com.google.android.gms.internal.play_billing.t1_2.showInputDialog(currentScreen.activity, "new_password", null, new SettingsActionHandler(currentScreen, 9), 2);
                    break;
                case 12:
                    MainActivity.pushPage(currentScreen.activity, "terms", null, null, 30);
                    break;
                case 13:
                    final MainActivity activity2 = currentScreen.activity;
                    // Stored preferences are cleared first, then Google Sign-In signs out, and
                    // only then is the welcome page opened.
                    activity2.getPrefs().clear();
                    GoogleSignIn.getClient(activity2, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
                    MainActivity.pushPage(activity2, "welcome", null, null, 22);
                    break;
                case 14:
                    com.google.android.gms.internal.play_billing.t1_2.showToast(currentScreen.activity, "password_changed");
                    break;
                case 15:
                    // The invite is the translated message, then a newline, then the invite
                    // address ending with the stored userId as its u parameter.
                    currentScreen.activity.shareText(currentScreen.translate("invite_message") + "\nhttps://www.sample-app.example/invite/?u=" + currentScreen.activity.getPrefs().get("userId"));
                    break;
                default:
                    // Sets termsRead to "1" before leaving the page.
                    currentScreen.activity.getPrefs().put("termsRead", "1");
                    currentScreen.activity.goBack();
                    break;
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
