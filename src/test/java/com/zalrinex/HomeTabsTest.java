/*
 * Drives the signed-in home tabs through a simulated device and checks both the screen and the
 * page state behind it. Most tests reach the tabs through home(), which creates a user, runs the
 * welcome flow and signs in with Google, keeping the user's pair in ivy for later server calls.
 * Pushes, resumes and taps settle asynchronously, so assertions follow fixed waits and then read
 * the page stack, stored prefs or server replies.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

public class HomeTabsTest extends AppTest {
    /**
     * Filled by home() or set by hand; element 0 is sent as the user's id, and both elements go to
     * call as the acting user.
     */
    private String[] ivy;

    /**
     * The account is created before the welcome flow and sign-in; the warned-user test repeats
     * these steps by hand so it can warn the account in between.
     */
    private void home() throws Exception {
        ivy = user("ivy@example.com", "ivy");
        welcome();
        googleSignIn("ivy@example.com");
    }

    /**
     * Casts without a check, so it throws ClassCastException if anything other than the tabs is on
     * top, such as the premium page.
     */
    private app.ui.MainTabsPage tabs() {
        return (app.ui.MainTabsPage) app().getTopPage();
    }

    @Test
    public void aPushOpensTheTabAndListItNames() throws Exception {
        home();
        app().handlePush(new JSONObject().put("type", "friend_request"));
        // The push is handled asynchronously, and the half-second wait lets the tab switch settle
        // before the state is read.
        device.waitMs(500);
        assertEquals("friends", tabs().state.optString("selected"));
        assertEquals("getFriendRequestsv2", tabs().currentPage.route.optString("tab"));
        // The missing invite button confirms that the tab now shows the friend-requests list
        // instead of the friends list.
        assertFalse(shows("[button Invite friends]"));
    }

    @Test
    public void backClosesTheSearchPanelFirst() throws Exception {
        home();
        // Dismissing the tutorial opens another page over home, and the back press closes it
        // before the filter is opened.
        device.tap("Ok");
        device.back();
        device.waitMs(500);
        device.tap("Search filter");
        assertTrue(shows("[image button Countries]"));
        // A false return means the panel consumed the press; once the panel is closed, the next
        // press returns true.
        assertFalse(device.back());
        assertFalse(shows("[image button Countries]"));
        assertTrue(device.back());
    }

    @Test
    public void theSearchTutorialIsShownOnceAndOpensThePremiumPage() throws Exception {
        home();
        assertTrue(shows("Search tutorial message"));
        device.tap("Ok");
        assertEquals("1", app().getPrefs().getString("searchTutorialSeen"));
        // The premium page (another issue's) opens over home.
        assertEquals(2, app().pageStack.size());
    }

    @Test
    public void aWarnedUserConfirmsTheWarningBeforeTheTutorial() throws Exception {
        ivy = user("ivy@example.com", "ivy");
        // The warning is set on the server before sign-in, so it is already waiting when the
        // account signs in.
        device.server.warn(ivy[0]);
        welcome();
        googleSignIn("ivy@example.com");
        assertTrue(shows("Warning"));
        assertFalse(shows("Search tutorial message"));
        device.tap("I understand");
        device.waitMs(1000);
        // Confirming clears the flag both in local prefs, as "0", and on the server, which the
        // extra-user-data call below reads back.
        assertEquals("0", app().getPrefs().getString("warned"));
        assertTrue(shows("Search tutorial message"));
        assertTrue(new JSONObject(call("getExtraUserDatav2", ivy[0], ivy[1])).optString("warned").equals("0"));
    }

    @Test
    public void theThirdStartAsksForAReview() throws Exception {
        home();
        // The tutorial is marked as seen so it cannot cover the prompt, and the count of 2 makes
        // this push of home the third start.
        app().getPrefs().put("searchTutorialSeen", "1");
        app().getPrefs().put("reviewNum", "2");
        app().pushPage("home", "", null, true);
        device.waitMs(1000);
        assertTrue(shows("Are you enjoying this app"));
        device.tap("Yes");
        device.tap("Ok");
        Intent market = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", market.getDataString());
        // After the prompt the counter moves from 2 to 3.
        assertEquals("3", app().getPrefs().getString("reviewNum"));
    }

    @Test
    public void unreadCountsShowOnTheTabsAfterAResume() throws Exception {
        String[] bob = user("bob@example.com", "bob");
        home();
        post("sendGift", bob[0], bob[1], "recipient", ivy[0], "giftId", "rose");
        // Pausing and resuming makes the app fetch unread counts again, so the gift sent earlier
        // shows up as a 1 on the tabs.
        device.controller.pause().resume();
        device.waitMs(1000);
        assertEquals(1, app().unreadCounts.optInt("unreadGiftsCount"));
        assertTrue(device.screen().contains("1"));
    }
}
