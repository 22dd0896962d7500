/*
 * Exercises the photo gallery's zoom, pan and paging, and the profile page's actions (like, friend
 * request, block, report, message, translate), as seen by the user SocialAppTest signs in. Gallery
 * tests reach the pager by its view tag and the photo views through its adapter. They also feed
 * raw multi-touch events to check that panning follows the finger that stays down. Profile tests
 * open another user created with person(), act on the screen, then ask the server with that user's
 * id and token whether the action arrived exactly once. Translate and message are checked against
 * prefs that choose between doing the action and opening the paywall.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import app.ui.ItemAdapter;
import app.ui.ZoomableImageView;

import java.util.List;

import org.junit.Test;

public class ProfileTest extends SocialAppTest {
    /**
     * Accessibility label of each gallery photo; the device helpers find the photo by it.
     */
    private static final String PHOTO = "Photo. Pinch or double tap to zoom. Swipe for another photo.";

    private ViewPager pager() {
        // Found by tag from the window's root view, so it works whichever page holds the gallery.
        return (ViewPager) app().getWindow().getDecorView().findViewWithTag("gallery-pager");
    }

    private ZoomableImageView photo(int index) {
        // The adapter keeps the page views it created; index 0 is the first photo, which touch and
        // the zoom checks act on.
        return (ZoomableImageView) ((ItemAdapter) pager().getAdapter()).views.get(index);
    }

    /** Fingers from id firstId at the xs on the first photo's middle line. */
    private void touch(int action, int firstId, float... xs) {
        // Builds one pointer per x with consecutive ids starting at firstId, all on the photo's
        // vertical middle, so a test can choose which pointer id remains after a lift.
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[xs.length];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = firstId + i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = photo(0).getHeight() / 2f;
        }
        long t = android.os.SystemClock.uptimeMillis();
        // Sent straight to the first photo view, with the current uptime as both down time and
        // event time.
        photo(0).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void galleryZoomsPansAndSwipesToAPhotoThatFallsBack() throws Exception {
        home();
        // The third list pairs each photo with a fallback by index: the first has none, and the
        // second has a bundled asset to use when its own address fails to load.
        app().openGallery(List.of("asset:small_userDefault.jpg", "https://www.server.example/photos/gone.jpg"), 0, List.of("", "asset:home_icon.png"));
        device.waitMs(1500);
        assertEquals("gallery", page());
        device.doubleTap(PHOTO);
        // A double tap zooms to 2.5 times.
        assertEquals(2.5f, photo(0).zoomScale, 0.01f);
        float[] before = new float[9];
        photo(0).imageMatrix.getValues(before);
        device.swipe(PHOTO);
        device.waitMs(500);
        // While zoomed, a swipe pans the photo instead of turning the page, so the pager stays on
        // 0 and the x translation (matrix value 2) falls.
        assertEquals(0, pager().getCurrentItem());
        float[] after = new float[9];
        photo(0).imageMatrix.getValues(after);
        assertTrue(after[2] < before[2]);
        // The first finger of two lifts; panning goes on from the one that stays.
        float x = photo(0).getWidth() / 2f;
        touch(android.view.MotionEvent.ACTION_DOWN, 0, x + 100);
        // The second finger goes down as pointer index 1; the ACTION_POINTER_UP that follows has
        // no index bits, so the lifted pointer is index 0, the one at x + 100.
        touch(android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, x + 100, x - 100);
        touch(android.view.MotionEvent.ACTION_POINTER_UP, 0, x + 100, x - 100);
        // Only pointer id 1 remains, and it moves from x - 100 to x - 90, a step of +10.
        touch(android.view.MotionEvent.ACTION_MOVE, 1, x - 90);
        float[] moved = new float[9];
        photo(0).imageMatrix.getValues(moved);
        touch(android.view.MotionEvent.ACTION_UP, 1, x - 90);
        // Worked: the translation read during the move is the earlier value plus 10, within 1
        // pixel, so the pan neither jumped to the lifted finger nor lost the step.
        assertEquals(after[2] + 10, moved[2], 1f);
        device.doubleTap(PHOTO);
        // A second double tap resets the zoom to 1, and a pinch then zooms past 1.5 again.
        assertEquals(1f, photo(0).zoomScale, 0.01f);
        device.pinch(PHOTO);
        assertTrue(photo(0).zoomScale > 1.5f);
        // Back at scale 1 before the swipe, so the swipe turns the page this time.
        device.doubleTap(PHOTO);
        device.swipe(PHOTO);
        device.waitMs(1500);
        assertEquals(1, pager().getCurrentItem());
        // The page index is kept in the page state, and the second photo ends up with a drawable
        // from its fallback.
        assertEquals(1, app().getTopPage().state.optInt("index"));
        assertNotNull(photo(1).getDrawable());
    }

    @Test
    public void galleryKeepsItsStartWithinThePhotos() throws Exception {
        home();
        app().openGallery(List.of("asset:small_userDefault.jpg", "asset:home_icon.png"), 7, List.of());
        device.waitMs(1000);
        // A start of 7 with two photos is clamped to the last index, 1.
        assertEquals(1, pager().getCurrentItem());
    }

    /** ivy opens bob's profile from the search tab. */
    private String[] openBob() throws Exception {
        // Returns bob's id and token so the test can query the server as bob.
        String[] bob = person("bob", 40, "male");
        home();
        device.tap("bob");
        device.waitMs(1000);
        return bob;
    }

    @Test
    public void aProfileShowsTheUserAndRecordsTheVisit() throws Exception {
        String[] bob = openBob();
        assertEquals("profile", page());
        // The profile shows the name, the age and the four action buttons.
        assertTrue(shows("bob") && shows("40") && shows("[image button Like]") && shows("[image button Your message]")
                && shows("[image button Add friend]") && shows("[image button Gifts]"));
        String visits = call("getViewNotifications", bob[0], bob[1], "offset", "0");
        // Opening the profile records a visit that bob sees among his view notifications under the
        // viewer's username.
        assertTrue(visits, visits.contains("\"username\":\"ivy\""));
    }

    @Test
    public void likeCountsOnceAndShowsAsLiked() throws Exception {
        String[] bob = openBob();
        device.tap("Like");
        device.waitMs(1000);
        // The count reads 1 after one tap, still 1 after a second tap and after reopening, and bob
        // has exactly one like notification.
        assertTrue(device.screen().contains("1"));
        device.tap("Like");
        device.waitMs(1000);
        assertTrue(device.screen().contains("1"));
        device.back();
        device.tap("bob");
        device.waitMs(1000);
        assertTrue(device.screen().contains("1"));
        String likes = call("getNotifications", bob[0], bob[1], "offset", "0");
        assertEquals(likes, 1, new org.json.JSONArray(likes).length());
    }

    @Test
    public void aFriendRequestIsSentOnceAndShowsAsSent() throws Exception {
        String[] bob = openBob();
        device.tap("Add friend");
        device.waitMs(1000);
        // A toast confirms the request, and the server lists it for bob under the sender's
        // username.
        assertTrue(shows("(toast) Friend request sent"));
        String requests = call("getFriendRequestsv2", bob[0], bob[1], "offset", "0");
        assertTrue(requests, requests.contains("\"username\":\"ivy\""));
        device.back();
        device.tap("bob");
        device.waitMs(1000);
        device.tap("Add friend");
        device.waitMs(1000);
        // A second Add friend after reopening the profile leaves exactly one request.
        assertEquals(1, new org.json.JSONArray(call("getFriendRequestsv2", bob[0], bob[1], "offset", "0")).length());
    }

    @Test
    public void aFriendRequestFromAUsernameLinkReachesTheUser() throws Exception {
        String[] bob = person("bob", 40, "male");
        home();
        // Opening a profile link by username instead of by id still sends the request to the right
        // user.
        device.link("sampleapp://profile/bob");
        device.waitMs(1000);
        device.tap("Add friend");
        device.waitMs(1000);
        String requests = call("getFriendRequestsv2", bob[0], bob[1], "offset", "0");
        assertTrue(requests, requests.contains("\"username\":\"ivy\""));
    }

    @Test
    public void blockingGoesBackAndDropsTheUserFromTheList() throws Exception {
        String[] bob = openBob();
        device.tap("Ellipsis vertical");
        device.tap("Block");
        device.tap("Ok");
        device.waitMs(1000);
        // Blocking returns to home, drops the blocked user from the list and adds them to the
        // blocker's blocked list on the server.
        assertEquals("home", page());
        assertTrue(shows("(toast) This user has been blocked. To manage blocked users, visit Settings."));
        assertFalse(shows("bob"));
        String blocked = call("getBlockedUsers", app().getPrefs().getString("userId"), app().getPrefs().getString("token"), "offset", "0");
        assertTrue(blocked, blocked.contains(bob[0]));
    }

    @Test
    public void thePhotoOpensTheGallery() throws Exception {
        String[] bob = openBob();
        device.tap("Profile photo");
        device.waitMs(1000);
        assertEquals("gallery", page());
        // The gallery receives the profile's photos in its state.
        assertTrue(app().getTopPage().state.optJSONArray("images").optString(0).endsWith(".jpg"));
    }

    @Test
    public void onesOwnProfileTakesNoLikeAndNoVisit() throws Exception {
        // home() returns the signed-in user's id and token, used here to read that user's own
        // notifications.
        String[] ivy = home();
        device.link("sampleapp://profile/ivy");
        device.waitMs(1000);
        assertEquals("profile", page());
        device.tap("Like");
        device.waitMs(1000);
        // Liking and viewing one's own profile leave both lists empty.
        assertEquals("[]", call("getNotifications", ivy[0], ivy[1], "offset", "0"));
        assertEquals("[]", call("getViewNotifications", ivy[0], ivy[1], "offset", "0"));
    }

    @Test
    public void latestPostsAndReportOpenTheirPagesForTheUser() throws Exception {
        String[] bob = person("bob", 40, "male");
        post("createPost", bob[0], bob[1], "content", "hello world");
        home();
        device.tap("bob");
        device.waitMs(1000);
        device.tap("Latest posts");
        device.waitMs(500);
        assertEquals("user_posts", page());
        // Both pages take the profile user's id as their page id.
        assertEquals(bob[0], app().getTopPage().getId());
        device.back();
        device.waitMs(500);
        device.tap("Ellipsis vertical");
        device.tap("Report");
        device.waitMs(500);
        assertEquals("report_user", page());
        assertEquals(bob[0], app().getTopPage().getId());
    }

    @Test
    public void messageOpensTheChatOrThePaywallWhenThePrefsAskForIt() throws Exception {
        String[] bob = openBob();
        // With showPaywall set to 1, messaging opens the paywall with translations as its source;
        // set to 0, it opens the chat keyed by bob's id.
        app().getPrefs().put("showPaywall", "1");
        device.tap("Your message");
        device.waitMs(500);
        assertEquals("premium", page());
        assertEquals("translations", app().getTopPage().getId());
        device.back();
        device.waitMs(500);
        app().getPrefs().put("showPaywall", "0");
        device.tap("Your message");
        device.waitMs(500);
        assertEquals("chat", page());
        assertEquals(bob[0], app().getTopPage().getId());
    }

    @Test
    public void aboutTranslatesWithinTheFreeCountThenOpensThePaywall() throws Exception {
        String[] bob = person("bob", 40, "male");
        post("editAbout", bob[0], bob[1], "about", "I like tea");
        home();
        device.tap("bob");
        device.waitMs(1000);
        assertTrue(shows("I like tea"));
        // A stored count of 11 is past the free translations, so Translate opens the paywall; at 1
        // the text translates and the count rises to 2.
        app().getPrefs().put("translationCount", "11");
        device.tap("Translate");
        device.waitMs(500);
        assertEquals("premium", page());
        assertEquals("translations", app().getTopPage().getId());
        device.back();
        device.waitMs(500);
        app().getPrefs().put("translationCount", "1");
        device.tap("Translate");
        device.waitMs(1000);
        // The test server's translation prefixes the target language.
        assertTrue(shows("[en] I like tea"));
        assertEquals("2", app().getPrefs().getString("translationCount"));
    }
}
