package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTest {
    private void emailLogin(String email, String password) {
        device.tap("Email Login");
        device.type("Email address", email);
        device.type("Password", password);
        device.tap("Log in");
        device.waitMs(1500);
    }

    @Test
    public void agreeingToTheTermsIsKeptAndAsksForNotificationsOnce() {
        welcome();
        assertEquals("1", app().getPrefs().getString("termsRead"));
        assertFalse(shows("Terms of Use"));
        assertEquals("1", app().getPrefs().getString("notificationPermissionAsked"));
    }

    @Test
    public void emailLoginOpensHome() throws Exception {
        user("bob@example.com", "bob");
        String password = password("bob@example.com");
        welcome();
        emailLogin("bob@example.com", password);
        assertEquals("home", page());
        assertEquals("10", app().getPrefs().getString("freeTranslationCount"));
        assertTrue(app().getPrefs().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheAnswerAndKeepsTheButtonUsable() throws Exception {
        user("bob@example.com", "bob");
        password("bob@example.com");
        welcome();
        emailLogin("bob@example.com", "not-it");
        assertEquals("login", page());
        assertEquals("Email or password incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(shows("[button Log in]"));
        assertFalse(shows("[button Log in] (disabled)"));
    }

    @Test
    public void anEmptyFieldIsCaughtBeforeAnyRequest() {
        welcome();
        emailLogin("bob@example.com", "");
        assertEquals("login", page());
        assertEquals("Email or password incorrect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordMailsATemporaryPassword() throws Exception {
        user("bob@example.com", "bob");
        welcome();
        device.tap("Email Login");
        device.tap("Forgot password");
        device.type("Email address", "bob@example.com");
        device.tap("Ok");
        device.waitMs(1000);
        assertTrue(device.server.outbox().get(0).startsWith("to=bob@example.com"));
        assertEquals("A temporary password has been sent to your email address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInOfANewUserOpensRegistration() {
        welcome();
        googleSignIn("new@example.com");
        assertEquals("register", page());
    }

    @Test
    public void googleSignInOfAKnownUserOpensHomeAndOfABannedOneTheBannedPage() throws Exception {
        user("known@example.com", "known");
        welcome();
        googleSignIn("known@example.com");
        assertEquals("home", page());

        String[] banned = user("gone@example.com", "gone");
        device.server.ban(banned[0]);
        app().getPrefs().clear();
        device.launch();
        device.waitMs(1000);
        device.tap("I Agree");
        googleSignIn("gone@example.com");
        assertEquals("banned", page());
    }

    @Test
    public void googleSignInNeedsTheTerms() {
        device.launch();
        device.waitMs(1000);
        ((app.ui.AuthScreen) app().getTopPage()).startGoogleSignIn();
        assertEquals("Please agree to the terms of use before signing in.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSendsTheProfileAndOpensHome() throws Exception {
        welcome();
        googleSignIn("carol@example.com");
        device.tap("Profile photo");
        device.pick(jpeg());
        device.waitMs(1000);
        device.type("Username", "carol");
        device.waitMs(600);
        device.tap("Please select your age");
        device.tap("25");
        device.tap("Please select your gender");
        device.tap("Female");
        device.tap("Continue");
        device.waitMs(1500);
        assertEquals("home", page());
        assertEquals("female", app().getPrefs().getString("gender"));
        assertEquals("t", call("checkUsernameRealtime", "", "", "username", "carol"));
    }

    @Test
    public void missingFieldsAndATakenUsernameAreMarked() throws Exception {
        user("dave@example.com", "dave");
        welcome();
        googleSignIn("erin@example.com");
        device.type("Username", "Dave");
        device.waitMs(600);
        device.tap("Continue");
        device.waitMs(500);
        assertEquals("register", page());
        assertEquals("Username is taken", error("Username"));
        assertEquals("Please add a profile photo", error("Profile photo"));
        assertEquals("Please select your age", error("Age. Please select your age"));
    }

    /** The error that accessibility services read for the view showing text. */
    private String error(String text) {
        for (View candidate : views(app().getWindow().getDecorView())) {
            CharSequence hint = candidate instanceof android.widget.EditText ? ((android.widget.EditText) candidate).getHint() : null;
            CharSequence description = candidate.getContentDescription();
            if ((hint != null && text.contentEquals(hint)) || (description != null && text.contentEquals(description))) {
                AccessibilityNodeInfo info = candidate.createAccessibilityNodeInfo();
                return info.isContentInvalid() ? String.valueOf(info.getError()) : null;
            }
        }
        throw new AssertionError("no view " + text);
    }

    private static java.util.List<View> views(View root) {
        java.util.List<View> all = new java.util.ArrayList<>();
        all.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) all.addAll(views(group.getChildAt(i)));
        }
        return all;
    }

    @Test
    public void aBannedDeviceGetsTheBannedPage() {
        device.server.ban("5a1f00d3e7c2b9a4");
        device.launch();
        device.waitMs(1000);
        assertEquals("banned", page());
        assertTrue(shows("Your account has been banned"));
    }

    @Test
    public void aFailedStartStopsTheSpinnerAndRetries() throws Exception {
        device.server.setUpgrading(false);
        int port = device.server.port();
        device.server.stop();
        device.launch();
        device.waitMs(1000);
        assertEquals("loading", page());
        server.ZalrinexServer again = server.ZalrinexServer.start(port, null);
        try {
            device.waitMs(3500);
            assertEquals("welcome", page());
        } finally {
            again.stop();
        }
    }

    @Test
    public void aProfileLinkOpensTheProfileAfterLogin() throws Exception {
        user("frank@example.com", "frank");
        welcome();
        device.link("sampleapp://profile/gina.x");
        assertEquals("gina.x", app().getPrefs().getString("pendingInviteProfileId"));
        googleSignIn("frank@example.com");
        assertEquals("", app().getPrefs().getString("pendingInviteProfileId"));
        assertEquals(2, app().pageStack.size());
    }

    @Test
    public void staleAndMalformedLinksAreIgnored() throws Exception {
        user("frank@example.com", "frank");
        welcome();
        device.link("sampleapp://profile/..");
        assertEquals("", app().getPrefs().getString("pendingInviteProfileId"));
        device.link("https://sample-app.example/invite?u=gina");
        app().getPrefs().setString("pendingInviteTimestamp", String.valueOf(System.currentTimeMillis() - 2 * 3_600_000L));
        googleSignIn("frank@example.com");
        assertEquals(1, app().pageStack.size());
    }

    @Test
    public void consentOnGooglesScreenRetriesTheToken() throws Exception {
        user("hal@example.com", "hal");
        welcome();
        ((app.ui.AuthScreen) app().getTopPage()).setPendingAccount(new com.google.android.gms.auth.api.signin.GoogleSignInAccount("hal@example.com"));
        shadowOf((Activity) app()).callOnActivityResult(204, Activity.RESULT_OK, null);
        device.waitMs(1000);
        assertEquals("home", page());
    }
}
