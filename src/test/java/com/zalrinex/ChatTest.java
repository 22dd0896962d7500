package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import app.ui.ChatView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {
    private String[] bob;
    private String me;

    /** Ivy on the device (the notification prompt answered), bob on the server. */
    private void signedIn() throws Exception {
        bob = user("bob@example.com", "bob");
        user("ivy@example.com", "ivy");
        welcome();
        device.grant(true);
        googleSignIn("ivy@example.com");
        me = app().getPrefs().getString("userId");
    }

    private void bobSays(String text) throws Exception {
        post("send", bob[0], bob[1], "recipientId", me, "content", text);
    }

    /** The chat with bob, as the messages list opens it. */
    private ChatView chatWithBob() {
        app().openChatOrPaywall(bob[0], "bob");
        device.waitMs(1000);
        return (ChatView) app().getTopPage();
    }

    private JSONArray thread() throws Exception {
        return new JSONArray(call("getMessageContents", bob[0], bob[1], "recipientId", me, "offset", "0")).getJSONArray(1);
    }

    @Test
    public void theRoomListShowsCountsAFullRoomAndABan() throws Exception {
        signedIn();
        for (int i = 0; i < 50; i++) {
            JSONArray session = new JSONArray(call("googleAuth", "", "", "access_token", "gtoken:u" + i + "@example.com"));
            call("joinChat", session.getString(0), session.getString(1), "room", "english");
        }
        device.tap("Rooms");
        device.waitMs(500);
        assertTrue(shows("0 / 50"));
        assertTrue(shows("50 / 50"));
        assertTrue(shows("Room is full"));
        device.tap("English practice");
        assertEquals("home", page());
        assertEquals("Room is full", ShadowToast.getTextOfLatestToast());

        app().getPrefs().setString("publicChatTemporaryBan", "1");
        app().pushPage("rooms", "", null, false);
        device.waitMs(500);
        assertTrue(shows("Public chat temporary ban"));
        assertFalse(shows("Main room"));
    }

    @Test
    public void aPublicRoomJoinsShowsHistoryPollsSendsAndLeaves() throws Exception {
        signedIn();
        call("joinChat", bob[0], bob[1], "room", "main");
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "main", "content", "earlier");
        device.tap("Rooms");
        device.waitMs(500);
        device.tap("Main room");
        device.waitMs(1000);
        assertEquals("public_chat", page());
        assertTrue(shows("earlier"));

        post("addPublicChatTextMessage", bob[0], bob[1], "room", "main", "content", "hello from bob");
        device.waitMs(3100);
        assertTrue(shows("hello from bob"));
        assertTrue(device.screen().contains("2"));

        device.type("Write your message here", "hi all");
        device.tap("Send");
        assertTrue(shows("hi all"));
        device.waitMs(500);
        assertTrue(call("getPublicChatMessages", bob[0], bob[1], "room", "main", "offset", "0").contains("\"hi all\""));

        // A sender's name opens their profile.
        device.tap("bob");
        device.waitMs(500);
        assertEquals("profile", page());
        assertEquals(bob[0], app().getTopPage().getId());
        device.back();
        device.waitMs(500);
        device.back();
        device.waitMs(500);
        assertEquals(1, new JSONObject(call("getAllRoomsUserCount", bob[0], bob[1])).getInt("mainRoomUserCount"));
    }

    @Test
    public void thePeopleButtonListsTheRoomsUsersAndARowOpensTheProfile() throws Exception {
        signedIn();
        call("joinChat", bob[0], bob[1], "room", "voice");
        device.tap("Rooms");
        device.waitMs(500);
        device.tap("Voice room");
        device.waitMs(1000);
        device.tap("People");
        device.waitMs(1000);
        assertEquals("online", page());
        assertEquals("voice", app().getTopPage().getId());
        assertTrue(shows("bob"));
        device.tap("bob");
        device.waitMs(500);
        assertEquals("profile", page());
        assertEquals(bob[0], app().getTopPage().getId());
    }

    @Test
    public void theChatMenuBlocksTheOtherUser() throws Exception {
        signedIn();
        bobSays("hi");
        chatWithBob();
        device.tap("Ellipsis vertical");
        device.tap("Block");
        device.tap("Ok");
        device.waitMs(500);
        assertTrue(shows("You have blocked this user"));
        assertFalse(shows("Write your message here"));
        assertEquals(bob[0], app().getTopPage().state.getString("blockedUserId"));
        assertEquals("blocked", post("send", bob[0], bob[1], "recipientId", me, "content", "hello?"));
    }

    @Test
    public void aPrivateChatLoadsOlderMessagesPollsSendsAndMarksSeen() throws Exception {
        signedIn();
        for (int i = 0; i < 20; i++) bobSays("m" + i);
        ChatView chat = chatWithBob();
        assertTrue(shows("m19"));
        assertEquals(15, chat.messages.size());
        assertEquals(0, new JSONObject(call("getUnreadCounts", me, app().getPrefs().getString("token"))).getInt("unreadMessageCount"));

        // Scrolled to the top, the older page comes in above and the same message stays in view.
        chat.messageList.setSelection(0);
        device.waitMs(100);
        String top = ((JSONObject) chat.messageList.getChildAt(0).getTag()).getString("contentId");
        shadowOf(chat.messageList).getOnScrollListener().onScrollStateChanged(chat.messageList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        device.waitMs(1000);
        assertEquals(20, chat.messages.size());
        assertEquals("m0", chat.messages.get(0).optString("content"));
        assertEquals(top, ((JSONObject) chat.messageList.getChildAt(0).getTag()).getString("contentId"));

        // A new message joins the end without moving the view from what is being read.
        bobSays("new one");
        device.waitMs(3100);
        assertEquals("new one", chat.messages.get(20).optString("content"));
        assertEquals(top, ((JSONObject) chat.messageList.getChildAt(0).getTag()).getString("contentId"));

        device.type("Write your message here", "hello bob");
        device.tap("Send");
        JSONObject echo = chat.messages.get(21);
        device.waitMs(500);
        assertTrue(shows("hello bob"));
        // The echo shown at once takes the server copy's id instead of being added twice.
        assertEquals(22, chat.messages.size());
        assertEquals(thread().getJSONObject(0).getString("contentId"), echo.optString("contentId"));
        assertFalse(echo.has("local"));
    }

    @Test
    public void aReceivedMessageIsTranslatedWithinTheFreeCount() throws Exception {
        signedIn();
        bobSays("hola");
        ChatView chat = chatWithBob();
        device.tap("Translate");
        device.waitMs(500);
        assertEquals("[en] hola", chat.messages.get(0).optString("translation"));
        assertTrue(shows("[en] hola"));
        assertEquals("2", app().getPrefs().getString("translationCount"));

        // Past the free count, the premium page opens instead.
        bobSays("adios");
        device.waitMs(3100);
        app().getPrefs().setString("translationCount", "11");
        device.tap("Translate");
        assertEquals("premium", page());
        assertEquals("translations", app().getTopPage().getId());
    }

    @Test
    public void flaggedWordsAskBeforeSending() throws Exception {
        signedIn();
        bobSays("hi");
        chatWithBob();
        device.type("Write your message here", "send nudes");
        device.tap("Send");
        assertTrue(shows("Content warning"));
        device.tap("Ok");
        device.waitMs(500);
        assertEquals("send nudes", thread().getJSONObject(0).getString("content"));
    }

    @Test
    public void aBlockFromTheOtherSideHidesTheComposer() throws Exception {
        signedIn();
        bobSays("hi");
        chatWithBob();
        assertTrue(shows("[field Write your message here: ]"));
        call("block", bob[0], bob[1], "profileId", me);
        // A send between two polls gets the server's "blocked": the composer goes at once, and the
        // poll it starts brings the reason.
        device.type("Write your message here", "still there?");
        device.tap("Send");
        device.waitMs(300);
        assertTrue(shows("This user has blocked communication"));
        assertFalse(shows("Write your message here"));
        assertEquals("hi", thread().getJSONObject(0).getString("content"));
    }

    @Test
    public void aPhotoNeedsThreeReceivedMessagesThenGoesToTheThread() throws Exception {
        signedIn();
        bobSays("one");
        chatWithBob();
        device.tap("Add photo");
        assertEquals("Please wait to send image", ShadowToast.getTextOfLatestToast());

        bobSays("two");
        bobSays("three");
        device.waitMs(3100);
        device.tap("Add photo");
        device.pick(jpeg());
        device.waitMs(1500);
        JSONObject sent = thread().getJSONObject(0);
        assertEquals("image", sent.getString("format"));
        ChatView chat = (ChatView) app().getTopPage();
        assertEquals(sent.getString("content"), chat.messages.get(chat.messages.size() - 1).getString("content"));
    }

    @Test
    public void aVoiceMessageIsRecordedAfterThePermissionAndSent() throws Exception {
        signedIn();
        bobSays("hi");
        chatWithBob();
        device.tap("Record audio");
        device.grant(false);
        assertEquals("Microphone permission is needed to record a voice message.", ShadowToast.getTextOfLatestToast());

        device.tap("Record audio");
        device.grant(true);
        assertTrue(shows("Tap to record"));
        device.tap("Record audio");
        device.waitMs(1500);
        assertTrue(shows("Recording"));
        device.tap("Stop");
        device.waitMs(500);
        assertTrue(shows("Ready to send"));
        // Record again drops the take and starts over.
        device.tap("Record again");
        assertTrue(shows("Tap to record"));
        device.tap("Record audio");
        device.waitMs(1500);
        device.tap("Stop");
        device.waitMs(500);
        // Playing the take back shows the time left, not the time played.
        device.tap("Play audio");
        device.waitMs(500);
        assertTrue(device.screen().contains("0:01"));
        device.tap("Send");
        device.waitMs(1000);
        JSONObject sent = thread().getJSONObject(0);
        assertEquals("audio", sent.getString("format"));
        assertTrue(sent.getString("content").endsWith(".wav"));
        assertTrue(shows("Audio message"));
    }

    @Test
    public void theVoiceRoomTakesRecordingsOnly() throws Exception {
        signedIn();
        device.tap("Rooms");
        device.waitMs(500);
        device.tap("Voice room");
        device.waitMs(1000);
        assertFalse(shows("Write your message here"));
        device.tap("Record audio");
        device.grant(true);
        device.tap("Record audio");
        device.waitMs(1000);
        device.tap("Send");
        device.waitMs(1500);
        JSONObject sent = new JSONArray(call("getPublicChatMessages", bob[0], bob[1], "room", "voice", "offset", "0")).getJSONArray(1).getJSONObject(0);
        assertEquals("audio", sent.getString("format"));
        assertEquals(me, sent.getString("userId"));
    }

    @Test
    public void aReceivedVoiceMessagePlaysPausesAndSeeks() throws Exception {
        signedIn();
        bobSays("hi");
        post("sendAudioMessage", bob[0], bob[1], "recipientId", me, "data", Base64.getEncoder().encodeToString(wav(3000)));
        ChatView chat = chatWithBob();
        device.tap("Play audio");
        device.waitMs(1000);
        assertTrue(shows("0:01"));
        assertTrue(shows("0:03"));
        device.tap("Pause");
        device.waitMs(1000);
        assertTrue(shows("0:01"));
        android.widget.SeekBar bar = (android.widget.SeekBar) find(chat.messageList, android.widget.SeekBar.class);
        bar.setProgress(2500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        device.tap("Play audio");
        device.waitMs(1000);
        assertTrue(shows("0:03"));
        assertFalse(shows("Pause"));
    }

    @Test
    public void thePollReturnsOnlyWhatCameAfterTheGivenId() throws Exception {
        bob = user("bob@example.com", "bob");
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "a");
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "b");
        JSONArray history = new JSONArray(call("getPublicChatMessages", bob[0], bob[1], "room", "voice", "offset", "0"));
        String latest = history.getString(3);
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "c");
        JSONArray poll = new JSONArray(call("shortPollPublicChatMessages", bob[0], bob[1], "room", "voice", "latestId", latest));
        assertEquals(1, poll.getJSONObject(0).getInt("status"));
        assertEquals(1, poll.getJSONArray(1).length());
        assertEquals("c", poll.getJSONArray(1).getJSONObject(0).getString("content"));
        JSONArray again = new JSONArray(call("shortPollPublicChatMessages", bob[0], bob[1], "room", "voice", "latestId", poll.getString(3)));
        assertEquals(0, again.getJSONObject(0).getInt("status"));
        assertEquals(0, again.getJSONArray(1).length());
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** ms of silence as a 44.1 kHz mono 16-bit WAV file. */
    private static byte[] wav(int ms) {
        int data = 44100 * 2 * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return b.array();
    }
}
