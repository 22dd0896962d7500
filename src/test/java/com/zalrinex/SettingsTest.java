/*
 * Drives the app under Robolectric through home's settings tab and the pages it opens, and checks
 * each change on screen and in what the test server and the local prefs then hold. Most tests
 * start from settingsTab, which signs ann in with Google and opens the tab's profile half or, with
 * true, its settings half. server then reads ann's own data back with her credentials, and toast
 * reads the latest toast. Some tests open a page by id with pushPage and skip the menus that lead
 * to it. Each tap that saves something is followed by a wait, so the asserts after it see the
 * reply.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.MainTabsPage;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings tab of home and the pages it opens: settings, profile editing, reports, feedback, terms. */
public class SettingsTest extends AppTest {
    /**
     * Set by settingsTab, or by a test that must change prefs between sign-in and the tab. server
     * passes both entries to call as credentials, and the inbox lines and the invite link name ann
     * by the first entry.
     */
    private String[] ann;

    /** Signs ann in and opens the profile (or the settings) part of home's settings tab. */
    private void settingsTab(boolean settings) throws Exception {
        // ann exists on the server before welcome shows the first page, so the Google sign-in that
        // follows is for her account. A test that needs a second user makes it before calling
        // this.
        ann = user("ann@example.com", "ann");
        welcome();
        googleSignIn("ann@example.com");
        // The first control labelled Settings is home's tab, and the second one, picked by the #2
        // suffix, switches the tab to its settings half.
        device.tap("Settings");
        device.waitMs(500);
        if (settings) {
            device.tap("Settings#2");
            device.waitMs(500);
        }
    }

    /**
     * Parses the whole reply as one JSON object. A reply that is a bare string, such as
     * "unauthorized" once the account is deleted, would fail here, so that case is read through
     * call directly.
     */
    private JSONObject server(String action) throws Exception {
        return new JSONObject(call(action, ann[0], ann[1]));
    }

    /**
     * Only the latest toast can be read, so each test checks a message right after the tap that
     * raises it, before a later toast replaces it.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each switch is tapped once from its starting state, and one wait covers all three saves.
     * hideSearch is checked only on the server and inAppNotifications only in the prefs, while
     * showNotifications is checked in both.
     */
    @Test
    public void theSwitchesAreKeptOnTheServerAndOnTheDevice() throws Exception {
        settingsTab(true);
        assertTrue(shows("[switch Push notifications: on]"));
        device.tap("Push notifications");
        device.tap("In-app notifications");
        device.tap("Hide me from search");
        device.waitMs(500);
        JSONObject settings = server("getSettings");
        assertEquals("1", settings.getString("showNotifications"));
        assertEquals("1", settings.getString("hideSearch"));
        assertEquals("1", app().getPrefs().getString("showNotifications"));
        assertEquals("1", app().getPrefs().getString("inAppNotifications"));
    }

    /**
     * recreate rebuilds the activity, so the second colour check and the switch state show that
     * night mode comes back from what was stored, not from views left as they were.
     */
    @Test
    public void nightModeChangesTheThemeAtOnceAndAfterARestart() throws Exception {
        settingsTab(true);
        device.tap("Night mode");
        device.waitMs(500);
        assertEquals(-1, app().getShellColor());
        assertEquals("1", server("getExtraUserDatav2").getString("nightMode"));
        device.controller.recreate();
        device.waitMs(500);
        assertEquals(-1, app().getShellColor());
        assertTrue(shows("[switch Night mode: on]"));
    }

    /**
     * The German labels are asserted without a restart, so the pages already open must be redrawn
     * in the new language.
     */
    @Test
    public void anotherLanguageRedrawsThePagesInIt() throws Exception {
        settingsTab(true);
        device.tap("App language");
        device.tap("Deutsch");
        device.waitMs(500);
        assertEquals("de", app().getPrefs().getString("language"));
        assertTrue(shows("[image button Einstellungen]"));
        assertTrue(shows("[switch Nachtmodus: off]"));
    }

    /**
     * page() gives "premium" while the top page's id is "remove_ads", so the premium page is told
     * apart from other ways of opening it. Back returns to settings before the next entry is
     * tapped.
     */
    @Test
    public void removeAdsAndBlockedUsersOpenTheirPages() throws Exception {
        settingsTab(true);
        device.tap("Remove ads");
        assertEquals("premium", page());
        assertEquals("remove_ads", app().getTopPage().getId());
        device.back();
        device.tap("Blocked users");
        assertEquals("blocked", page());
    }

    /**
     * settingsTab is written out here because sub must be "1" in the prefs after sign-in and
     * before the tab opens. The first intents() call drains the intents recorded so far, so the
     * assert sees only the one the tap sends.
     */
    @Test
    public void subscribersManageTheirSubscriptionInTheStore() throws Exception {
        ann = user("ann@example.com", "ann");
        welcome();
        googleSignIn("ann@example.com");
        app().getPrefs().put("sub", "1");
        device.tap("Settings");
        device.tap("Settings#2");
        device.waitMs(500);
        assertFalse(shows("Remove ads"));
        device.intents();
        device.tap("Manage subscription");
        assertEquals(List.of("(intent) android.intent.action.VIEW https://play.google.com/store/account/subscriptions?package=com.sample.social"), device.intents());
    }

    /**
     * "short" has five characters and is refused with no wait before its toast. The accepted
     * password is then proved on the server: login with empty id and token, since none is needed
     * to log in, answers status 1.
     */
    @Test
    public void thePasswordChangesOnlyWithSixCharactersOrMore() throws Exception {
        settingsTab(true);
        device.tap("Change password");
        device.type("New password", "short");
        device.tap("Ok");
        assertEquals("Password must contain at least 6 characters.", toast());
        device.tap("Change password");
        device.type("New password", "longer secret");
        device.tap("Ok");
        device.waitMs(500);
        assertEquals("Your password has been changed.", toast());
        assertEquals(1, new JSONObject(call("login", "", "", "email", "ann@example.com", "password", "longer secret")).getInt("status"));
    }

    /**
     * This test does no sign-in. Agreeing returns to welcome and stores termsRead as "1".
     */
    @Test
    public void theTermsAreAgreedToFromTheWelcomePage() {
        device.launch();
        device.waitMs(1000);
        device.tap("View Terms");
        assertEquals("terms", page());
        assertTrue(shows("By using this app you agree"));
        device.tap("I agree");
        assertEquals("welcome", page());
        assertEquals("1", app().getPrefs().getString("termsRead"));
    }

    /**
     * Ok confirms the log-out. The Google check reads the stub's static account, which only the
     * sign-out clears.
     */
    @Test
    public void logOutClearsTheSessionAndSignsOutOfGoogle() throws Exception {
        settingsTab(true);
        device.tap("Log out");
        device.tap("Ok");
        assertEquals("welcome", page());
        assertEquals("", app().getPrefs().getString("userId"));
        assertEquals("", app().getPrefs().getString("token"));
        assertNull(GoogleSignIn.getLastSignedInAccount(app()));
    }

    /**
     * The Delete account label is tapped twice: once in settings to open delete_account, and once
     * on that page to submit, followed by Ok. The old credentials then get the plain reply
     * "unauthorized".
     */
    @Test
    public void aDeletedAccountIsGoneFromTheServer() throws Exception {
        settingsTab(true);
        device.tap("Delete account");
        assertEquals("delete_account", page());
        device.type("Reason (optional)", "moving on");
        device.tap("Delete account");
        device.tap("Ok");
        device.waitMs(500);
        assertEquals("welcome", page());
        assertFalse(app().getPrefs().isLoggedIn());
        assertEquals("unauthorized", call("getProfileDetails", ann[0], ann[1]));
    }

    /**
     * bob is made first so that "bob" is a taken name. The rejected name needs the Username dialog
     * reopened, and "annie" then shows at once. The server gives age back as the string "25" and
     * gender in lowercase, and age is also copied into the prefs.
     */
    @Test
    public void usernameAgeAndGenderAreEdited() throws Exception {
        user("bob@example.com", "bob");
        settingsTab(false);
        device.tap("Username");
        device.type("Username", "bob");
        device.tap("Ok");
        device.waitMs(500);
        assertEquals("This username is taken.", toast());
        device.tap("Username");
        device.type("Username", "annie");
        device.tap("Ok");
        device.waitMs(500);
        assertTrue(shows("annie"));
        device.tap("Age");
        device.tap("25");
        device.waitMs(500);
        device.tap("Gender");
        device.tap("Male");
        device.waitMs(500);
        JSONObject profile = server("getProfileDetails");
        assertEquals("annie", profile.getString("username"));
        assertEquals("25", profile.getString("age"));
        assertEquals("male", profile.getString("gender"));
        assertEquals("25", app().getPrefs().getString("age"));
    }

    /**
     * The first Delete photo clears the main photo, which the server then reports as a userDefault
     * image. Add photo fills the main slot and Add photo#2 the first other slot, so otherPhotos
     * goes from 0 to 1 and back to 0. The Photo image button shows only while an other photo
     * exists. Uploads get 1000 ms waits, against 500 ms for the other saves.
     */
    @Test
    public void photosAreAddedFromThePickerAndRemoved() throws Exception {
        settingsTab(false);
        device.tap("Delete photo");
        device.tap("Ok");
        device.waitMs(500);
        assertTrue(server("getProfileDetails").getString("mainPhoto").contains("userDefault"));
        device.tap("Add photo");
        device.pick(jpeg());
        device.waitMs(1000);
        assertFalse(server("getProfileDetails").getString("mainPhoto").contains("userDefault"));
        device.tap("Add photo#2");
        device.pick(jpeg());
        device.waitMs(1000);
        assertEquals(1, server("getProfileDetails").getJSONArray("otherPhotos").length());
        assertTrue(shows("[image button Photo]"));
        device.tap("Delete photo#2");
        device.tap("Ok");
        device.waitMs(500);
        assertEquals(0, server("getProfileDetails").getJSONArray("otherPhotos").length());
        assertFalse(shows("[image button Photo]"));
    }

    /**
     * Saving returns to home, and the new text shows there, so the profile is reloaded after the
     * save.
     */
    @Test
    public void theAboutTextIsSavedAndTheProfileReloads() throws Exception {
        settingsTab(false);
        device.tap("About me");
        assertEquals("edit_about", page());
        device.type("About me", "I like hiking");
        device.tap("Save");
        device.waitMs(500);
        assertEquals("home", page());
        assertTrue(shows("I like hiking"));
        assertEquals("I like hiking", server("getProfileDetails").getString("about"));
    }

    /**
     * With these two prefs set, runLaunchPrompts brings up a prompt whose "No word" answer opens
     * feedback. An empty Send leaves the page open. The accepted message is the last inbox entry,
     * carrying both rating and text.
     */
    @Test
    public void feedbackIsSentWithItsRatingButNotEmpty() throws Exception {
        settingsTab(false);
        app().getPrefs().put("reviewNum", "2");
        app().getPrefs().put("searchTutorialSeen", "1");
        MainTabsPage.runLaunchPrompts((MainTabsPage) app().getTopPage());
        device.tap("No word");
        assertEquals("feedback", page());
        device.tap("Send");
        device.waitMs(300);
        assertEquals("feedback", page());
        device.type("Rating", "4");
        device.type("Your message", "Nice app");
        device.tap("Send");
        device.waitMs(500);
        assertEquals("Thank you!", toast());
        assertEquals("home", page());
        List<String> inbox = device.server.inbox();
        assertEquals("feedback from " + ann[0] + " rating=4: Nice app", inbox.get(inbox.size() - 1));
    }

    /**
     * Unlike feedback, this test looks for the message anywhere in the inbox, not at a set
     * position.
     */
    @Test
    public void supportMessagesAreSent() throws Exception {
        settingsTab(false);
        device.tap("Support");
        device.type("Your message", "Help me");
        device.tap("Send");
        device.waitMs(500);
        assertEquals("Thank you!", toast());
        assertTrue(device.server.inbox().contains("support request from " + ann[0] + ": Help me"));
    }

    /**
     * Send is refused twice, first for a missing type and then for a missing screenshot, each with
     * its own toast. After the pick, recreate must keep both the page and the picked image, whose
     * button then reads Change photo. Any word-character screenshot name matches the pattern, and
     * the inbox line is also the assert's failure message.
     */
    @Test
    public void aUserReportNeedsAReasonAndAScreenshotThatSurvivesARestart() throws Exception {
        String bob = user("bob@example.com", "bob")[0];
        settingsTab(false);
        app().pushPage("report_user", bob, null, false);
        device.waitMs(300);
        device.tap("Send");
        assertEquals("Please select the type of report.", toast());
        device.tap("Type of report");
        device.tap("Spam");
        device.tap("Send");
        assertEquals("Please add a screenshot.", toast());
        device.tap("Add a screenshot");
        device.pick(jpeg());
        device.waitMs(1000);
        device.controller.recreate();
        device.waitMs(300);
        assertEquals("report_user", page());
        assertTrue(shows("[image button Change photo]"));
        device.type("Details", "rude messages");
        device.tap("Send");
        device.waitMs(1000);
        assertEquals("This user will be reported to the administrator.", toast());
        assertEquals("home", page());
        List<String> inbox = device.server.inbox();
        assertTrue(inbox.get(0), inbox.get(0).matches("report of user " + bob + " by " + ann[0] + " reason=spam screenshot=\\w+: rude messages"));
    }

    /**
     * A post report needs only a type. With no details the inbox line ends after ": ", and the
     * reason is stored in lowercase.
     */
    @Test
    public void aPostIsReportedWithItsReason() throws Exception {
        settingsTab(false);
        app().pushPage("report_post", "77", null, false);
        device.waitMs(300);
        device.tap("Type of report");
        device.tap("Other");
        device.tap("Send");
        device.waitMs(500);
        assertEquals("This post has been reported to the administrator.", toast());
        assertEquals("report of post 77 by " + ann[0] + " reason=other: ", device.server.inbox().get(0));
    }

    /**
     * intents() is drained first, so only the share intent is compared. The link's u parameter is
     * ann's first entry.
     */
    @Test
    public void inviteSharesTheTextAndTheLink() throws Exception {
        settingsTab(false);
        app().pushPage("invite", "", null, false);
        device.waitMs(300);
        device.intents();
        device.tap("Share");
        assertEquals(List.of("(intent) share sheet: android.intent.action.SEND text/plain: Join me on Zalrinex, meet people from around the world! https://www.sample-app.example/invite/?u=" + ann[0]),
                device.intents());
    }
}
