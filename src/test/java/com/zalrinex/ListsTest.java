/*
 * Exercises the friends, notifications, blocked and message lists from the signed-in user's side.
 * Other users are created and act only through the inherited person, call and post helpers, while
 * the user returned by home() works the UI. A pause and resume, or opening a tab, makes the app
 * load fresh data. Each test checks the screen and also the matching server list, which shows that
 * a UI action reached the server and did not just change the view.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Shadows;

public class ListsTest extends SocialAppTest {
    /**
     * The first element of from serves as both the acting user and senderId, so the request always
     * goes out in the sender's own name.
     */
    private void request(String[] from, String[] to) throws Exception {
        call("requestFriend", from[0], from[1], "senderId", from[0], "recipientId", to[0]);
    }

    @Test
    public void acceptingMovesARequestIntoFriendsAndIgnoringDropsIt() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String[] ivy = home();
        request(bob, ivy);
        request(zoe, ivy);
        // Resuming fetches the counts again, so the requests tab is labelled with 2 before it is
        // tapped.
        device.controller.pause().resume();
        device.tap("Friends");
        device.waitMs(1000);
        // The friends list starts empty because neither request has been accepted yet.
        assertTrue(shows("No results"));
        device.tap("Friend requests, 2");
        device.waitMs(1000);
        assertEquals("getFriendRequestsv2", ((app.ui.MainTabsPage) app().getTopPage()).currentPage.route.optString("tab"));
        // Newest first: zoe, then bob.
        device.tap("Accept");
        device.waitMs(1000);
        assertFalse(shows("zoe"));
        // The tab label drops from 2 to 1 as soon as one request is handled.
        assertTrue(shows("[image button Friend requests, 1]"));
        device.tap("Ignore");
        device.waitMs(1000);
        assertFalse(shows("bob"));
        // Ignoring also deletes the request on the server, so the list read from offset 0 is
        // empty.
        assertEquals(0, new JSONArray(call("getFriendRequestsv2", ivy[0], ivy[1], "offset", "0")).length());
        device.tap("My friends");
        device.waitMs(1000);
        assertTrue(shows("zoe"));
        assertFalse(shows("bob"));
    }

    @Test
    public void aLongPressRemovesAFriend() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        request(bob, ivy);
        // The friendship is created through the server so that the test starts on the friends list
        // without going through the requests UI.
        call("acceptFriendRequest", ivy[0], ivy[1], "friendId", bob[0]);
        device.tap("Friends");
        device.waitMs(1000);
        // A long press asks for confirmation, and the Ok tap removes the friend.
        device.press("bob");
        device.tap("Ok");
        device.waitMs(1000);
        assertFalse(shows("bob"));
        // The check uses bob's own friend list, which shows the friendship is gone for both sides.
        assertEquals(0, new JSONArray(call("getFriendsListv2", bob[0], bob[1], "offset", "0")).length());
    }

    @Test
    public void inviteSharesTheTextAndLinkAndARowOpensTheProfile() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        request(bob, ivy);
        call("acceptFriendRequest", ivy[0], ivy[1], "friendId", bob[0]);
        device.tap("Friends");
        device.waitMs(1000);
        device.tap("Invite friends");
        // The share goes through a chooser, so the real share intent is the one wrapped in the
        // chooser's EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The invite link ends with the sharing user's own id.
        assertEquals("Join me on Zalrinex, meet people from around the world!\nhttps://www.sample-app.example/invite/?u=" + ivy[0], share.getStringExtra(Intent.EXTRA_TEXT));
        device.tap("bob");
        device.waitMs(500);
        assertEquals("profile", page());
        assertEquals(bob[0], app().getTopPage().getId());
    }

    @Test
    public void notificationsAreLockedForUsersWithoutPremium() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        // The like creates a notification, but with no sub pref set the list hides the liker and
        // offers the premium page instead.
        call("profileLike", bob[0], bob[1], "profileId", ivy[0]);
        device.tap("Notifications");
        device.waitMs(1000);
        assertFalse(shows("bob"));
        device.tap("See who likes you");
        device.waitMs(500);
        assertEquals("premium", page());
        assertEquals("likes", app().getTopPage().getId());
    }

    @Test
    public void likesGiftsAndVisitsListWithNewMarksThatAreThenSeen() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String[] ivy = home();
        // Setting sub to "1" unlocks the full lists for this test.
        app().getPrefs().put("sub", "1");
        call("profileLike", bob[0], bob[1], "profileId", ivy[0]);
        // Viewing ivy's profile as zoe records a visit, one of the three events counted below.
        call("getProfile", zoe[0], zoe[1], "profileId", ivy[0]);
        post("sendGift", zoe[0], zoe[1], "recipient", ivy[0], "giftId", "rose");
        device.controller.pause().resume();
        device.waitMs(1000);
        // After the resume, a 3 on screen matches the like, the visit and the gift.
        assertTrue(device.screen().contains("3"));
        device.tap("Notifications");
        device.waitMs(1000);
        assertTrue(shows("bob"));
        assertTrue(shows("Liked your profile"));
        assertFalse(shows("1m"));
        device.tap("Likes");
        device.waitMs(1000);
        assertTrue(shows("1m"));
        device.tap("Visitors");
        device.waitMs(1000);
        assertTrue(shows("zoe"));
        device.tap("Gifts received");
        device.waitMs(1000);
        assertTrue(shows("zoe"));
        String counts = call("getUnreadCounts", ivy[0], ivy[1]);
        // Opening these tabs marks the items as read on the server, so both unread counts fall to
        // 0; the raw reply is the failure message.
        assertTrue(counts, counts.contains("\"unreadNotificationsCount\":0") && counts.contains("\"unreadGiftsCount\":0"));
        device.tap("zoe");
        device.waitMs(500);
        assertEquals(zoe[0], app().getTopPage().getId());
    }

    @Test
    public void unblockRemovesTheRow() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        call("block", ivy[0], ivy[1], "profileId", bob[0]);
        app().pushPage("blocked", "", null, false);
        device.waitMs(1000);
        assertTrue(shows("bob"));
        // Unblocking asks for confirmation before the row is removed.
        device.tap("Unblock");
        device.tap("Ok");
        device.waitMs(1000);
        assertFalse(shows("bob"));
        // The server's blocked list is empty too, so the unblock did more than hide the row.
        assertEquals(0, new JSONArray(call("getBlockedUsers", ivy[0], ivy[1], "offset", "0")).length());
    }

    private void send(String[] from, String[] to, String text) throws Exception {
        // The message is sent on behalf of from, whose pair acts as the sender.
        call("send", from[0], from[1], "recipientId", to[0], "content", text);
    }

    @Test
    public void threadsListNewestFirstWithUnreadCountsAndPins() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String[] ivy = home();
        send(bob, ivy, "hi ivy");
        send(bob, ivy, "are you there");
        send(zoe, ivy, "hello");
        device.tap("Messages");
        device.waitMs(1000);
        java.util.List<String> screen = device.screen();
        // Threads are sorted by their latest message, so zoe's later message puts her thread above
        // bob's.
        assertTrue(screen.indexOf("zoe") < screen.indexOf("bob"));
        // bob's row shows his last message with an unread count of 2, and zoe's row shows a count
        // of 1.
        assertTrue(screen.contains("are you there") && screen.contains("2") && screen.contains("1"));
        // The first Favorite button belongs to the top thread, which is zoe's, so she is the only
        // one under favorites.
        device.tap("Favorite");
        device.waitMs(1000);
        assertTrue(shows("(toast) Conversation pinned as favorite"));
        device.tap("Favorite conversations");
        device.waitMs(1000);
        assertTrue(shows("zoe"));
        assertFalse(shows("bob"));
    }

    @Test
    public void aSwipedThreadIsDeletedUntilANewMessage() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        send(bob, ivy, "hi ivy");
        device.tap("Messages");
        device.waitMs(1000);
        // Swiping the row reveals the remove action, which then asks for confirmation.
        device.swipe("bob");
        device.waitMs(500);
        device.tap("Remove conversation");
        device.tap("Ok");
        device.waitMs(1000);
        assertFalse(shows("bob"));
        assertEquals(0, new JSONArray(call("getMessageThreads", ivy[0], ivy[1], "offset", "0")).length());
        // A new message from the same sender brings the deleted thread back, so the count returns
        // to 1.
        send(bob, ivy, "still there?");
        assertEquals(1, new JSONArray(call("getMessageThreads", ivy[0], ivy[1], "offset", "0")).length());
    }

    @Test
    public void aThreadOpensTheChatOrThePaywallWhenThePrefsAskForIt() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] ivy = home();
        send(bob, ivy, "hi ivy");
        device.tap("Messages");
        device.waitMs(1000);
        // The pref is set after the list has loaded, so the tap is what picks the destination.
        app().getPrefs().put("showPaywall", "1");
        device.tap("bob");
        device.waitMs(500);
        assertEquals("premium", page());
        // The paywall opens with the id translations.
        assertEquals("translations", app().getTopPage().getId());
        device.back();
        device.waitMs(500);
        app().getPrefs().put("showPaywall", "0");
        device.tap("bob");
        device.waitMs(500);
        assertEquals("chat", page());
        assertEquals(bob[0], app().getTopPage().getId());
        // The chat page also receives the other user's name in its state.
        assertEquals("bob", app().getTopPage().state.optString("recipientUsername"));
    }
}
