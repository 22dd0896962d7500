/*
 * Drives the push service and the app lifecycle on the test device to check where a push ends up,
 * how the Firebase token reaches the server, what analytics and ads report, and what the saved
 * page stack keeps across a recreate. Pushes go through device.push. Pausing first makes them
 * arrive in the background, where they land in the tray, which the device lists as channel,
 * notification id, title and body. Taps, including one held until after sign-in, are checked
 * through the home page state, which names the selected tab and its sub-tab. Token tests change
 * the server address system property to make an upload fail, then restore it so the retry can
 * succeed.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ui.MainTabsPage;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrinex.nativeapp.PushService;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Pushes in the background and in front, the push token, analytics, ads and the saved page stack. */
public class PushTest extends AppTest {
    private String[] signedIn() throws Exception {
        String[] ids = user("ivy@example.com", "ivy");
        welcome();
        googleSignIn("ivy@example.com");
        return ids;
    }

    /**
     * The home page keeps its selected tab and sub-tab in its state, which the push tests read.
     */
    private JSONObject homeState() {
        assertEquals("home", page());
        return app().getTopPage().state;
    }

    @Test
    public void aPushInTheBackgroundGoesToTheTrayAndItsTapOpensItsTab() throws Exception {
        signedIn();
        device.pause();
        device.push(Map.of("type", "friend_request", "senderId", "7", "title", "Ivy", "body", "Ivy sent you a friend request"));
        device.push(Map.of("type", "message", "senderId", "8", "message", "hello"));
        // The same type and sender replace the first notification; no title gives the app's name.
        device.push(Map.of("type", "friend_request", "senderId", "7", "body", "again"));
        // The notification id is the hash of type plus sender, so the repeated friend request
        // reuses its id, and a push without a title shows the app's name.
        assertEquals(List.of("zalrinex_messages #" + "message8".hashCode() + " Zalrinex: hello",
                "zalrinex_messages #" + "friend_request7".hashCode() + " Zalrinex: again"), device.tray());
        device.open();
        assertEquals("friends", homeState().optString("selected"));
        assertEquals("getFriendRequestsv2", ((MainTabsPage) app().getTopPage()).currentPage.route.optString("tab"));
        // Opening the tray entry selects the friends tab on its friend-requests sub-tab and
        // removes that notification, leaving the message.
        assertEquals(1, device.tray().size());
    }

    @Test
    public void aPushTappedBeforeLoginOpensItsTabAfterLogin() throws Exception {
        user("ivy@example.com", "ivy");
        welcome();
        device.pause();
        device.push(Map.of("type", "gift", "senderId", "7", "body", "A gift for you"));
        device.open();
        // The tap is held while signed out and applied after sign-in: a gift push selects
        // notifications on the gift sub-tab.
        assertEquals("welcome", page());
        googleSignIn("ivy@example.com");
        assertEquals("notifications", homeState().optString("selected"));
        assertEquals("getGiftNotifications", homeState().optString("notifications.tab"));
    }

    @Test
    public void inFrontTheBannerShowsInsteadWhenInAppNotificationsAreOn() throws Exception {
        signedIn();
        app().getApp().notificationPrefs.seen = true;
        device.push(Map.of("type", "post_like", "senderId", "7", "title", "Ivy", "body", "Ivy liked your post"));
        // In front nothing reaches the tray, and the banner shows only once inAppNotifications is
        // 1.
        assertTrue(device.tray().isEmpty());
        assertFalse(shows("Ivy liked your post"));
        // A like push lets the bell wiggle again whether or not anything shows.
        assertFalse(app().getApp().notificationPrefs.seen);

        app().getPrefs().put("inAppNotifications", "1");
        device.push(Map.of("type", "post_like", "senderId", "7", "title", "Ivy", "body", "Ivy liked your post"));
        assertTrue(device.tray().isEmpty());
        assertTrue(shows("Ivy liked your post"));
        device.tap("Ivy liked your post");
        assertEquals("notifications", homeState().optString("selected"));
        // Tapping the banner opens the notifications tab and dismisses the banner.
        assertFalse(shows("Ivy liked your post"));
        // Not for a message from the chat that is open.
        String[] amy = user("amy@example.com", "amy");
        app().openChatOrPaywall(amy[0], "amy");
        device.waitMs(500);
        assertEquals("chat", page());
        device.push(Map.of("type", "message", "senderId", amy[0], "body", "from the open chat"));
        assertFalse(shows("from the open chat"));
        device.push(Map.of("type", "message", "senderId", "8", "body", "hello"));
        assertTrue(shows("hello"));
        // The banner hides itself within 4 seconds.
        device.waitMs(4000);
        assertFalse(shows("hello"));
    }

    @Test
    public void withNotificationsTurnedOffNothingIsPosted() throws Exception {
        signedIn();
        device.pause();
        // With the device's notifications turned off, background pushes post nothing.
        device.notifications(false);
        device.push(Map.of("type", "message", "senderId", "8", "body", "hello"));
        assertTrue(device.tray().isEmpty());
    }

    @Test
    public void theTokenIsUploadedAtLoginAndANewOneAfterAFailedTry() throws Exception {
        String[] ids = signedIn();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The upload marker is userId:token, so a different user or a new token leads to another
        // upload.
        assertEquals(ids[0] + ":" + token, app().getPrefs().getString("uploadedFcmToken"));

        String server = System.getProperty("zalrinex.server");
        // A server address that refuses connections makes the new token's upload fail, while the
        // token is still stored locally.
        System.setProperty("zalrinex.server", "http://127.0.0.1:1/");
        Robolectric.setupService(PushService.class).onNewToken("fresh");
        device.waitMs(300);
        assertEquals("fresh", app().getPrefs().getString("fcmToken"));
        System.setProperty("zalrinex.server", server);
        device.waitMs(2500);
        // With the address restored, a retry uploads the fresh token within 2.5 s.
        assertEquals(ids[0] + ":fresh", app().getPrefs().getString("uploadedFcmToken"));
    }

    @Test
    public void anUnauthorizedAnswerEndsTheRetries() throws Exception {
        String[] ids = signedIn();
        // A stale session token gets an unauthorized answer, which stops the retries: after the
        // real token is restored, the marker still holds the token from login and lastPushToken is
        // cleared.
        app().getPrefs().put("token", "stale");
        Robolectric.setupService(PushService.class).onNewToken("fresh");
        device.waitMs(500);
        app().getPrefs().put("token", ids[1]);
        device.waitMs(2500);
        assertTrue(app().getPrefs().getString("uploadedFcmToken").endsWith(FirebaseMessaging.getInstance().getToken().getResult()));
        assertEquals("", PushService.lastPushToken);
    }

    @Test
    public void anEventReachesAnalyticsWithItsValueAndCurrency() {
        device.launch();
        app().getApp().logEvent("send_gift");
        // Every event is logged with a value of 0.0 and USD as its currency.
        assertEquals(List.of("event send_gift Bundle[{value=0.0, currency=USD}]"), device.analytics());
    }

    @Test
    public void adsFindNoAdAndHiddenAdsAreNotAskedForAfterARecreateEither() throws Exception {
        signedIn();
        // No consent form is needed, so the sign-in started the ads; the queue serves from 3 s on.
        device.waitMs(3500);
        assertTrue(device.ads().containsAll(List.of("load banner: no ad", "load interstitial: no ad")));
        // With app-open ads on, resuming asks for an app-open ad; none is found, and no
        // interstitial is held.
        app().getPrefs().put("useAppOpenAds", "1");
        device.pause();
        device.resume();
        device.waitMs(500);
        assertTrue(device.ads().contains("load app-open: no ad"));
        assertNull(app().getAds().interstitialAd);
        app().getPrefs().put("sub", "1");
        // A subscription hides ads, and so does hideAds, so after the recreate no ad is requested
        // and the ads do not start.
        assertTrue(app().getAds().adsHidden());
        app().getPrefs().put("sub", "0");
        app().getPrefs().put("hideAds", "1");
        int asked = device.ads().size();
        device.recreate();
        device.waitMs(3500);
        assertEquals(asked, device.ads().size());
        assertFalse(app().getAds().adsStarted);
    }

    @Test
    public void closingAProfileOffersTheCrossPromotionUnlessAdsAreHidden() throws Exception {
        user("amy@example.com", "amy");
        signedIn();
        // This pref turns on the cross-promotion offered when a profile closes; Learn more starts
        // a market intent, and hideAds suppresses the offer.
        app().getPrefs().put("showAIGFBFPopup", "1");
        device.link("sampleapp://profile/amy");
        assertEquals("profile", page());
        device.back();
        device.tap("Learn more");
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.otherapp", market.getDataString());

        app().getPrefs().put("hideAds", "1");
        device.link("sampleapp://profile/amy");
        device.back();
        assertEquals("home", page());
        assertFalse(shows("Learn more"));
    }

    @Test
    public void tooLargeStatesAreDroppedFromTheBottomOfTheStack() throws Exception {
        signedIn();
        app().pushPage("login", "", new JSONObject().put("note", "a".repeat(60000)), false);
        app().pushPage("login", "", new JSONObject().put("note", "b".repeat(30000)), false);
        app().pushPage("login", "", new JSONObject().put("note", "c".repeat(20000)), false);
        device.recreate();
        // Home plus three login pages survive the recreate, but the saved states are too large to
        // keep whole, so the bottom-most login (60000 characters) loses its note while the 30000
        // and 20000 character notes stay.
        assertEquals(4, app().pageStack.size());
        assertFalse(app().pageStack.get(1).state.has("note"));
        assertEquals(30000, app().pageStack.get(2).state.optString("note").length());
        assertEquals(20000, app().getTopPage().state.optString("note").length());
    }

    @Test
    public void theRegistrationPhotoSurvivesARecreate() throws Exception {
        welcome();
        googleSignIn("carol@example.com");
        device.tap("Profile photo");
        device.pick(new java.io.File("src/main/assets/small_userDefault.jpg"));
        device.waitMs(1000);
        String photo = app().getTopPage().state.optString("photo");
        device.recreate();
        // The picked photo stored in the registration page state comes back unchanged after a
        // recreate.
        assertEquals(photo, app().getTopPage().state.optString("photo"));
    }
}
