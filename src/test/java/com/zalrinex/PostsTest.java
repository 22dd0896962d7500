/*
 * Tests the posts feed, the comments page, the photo gallery and post creation. Other users create
 * posts, likes and comments through direct server calls, while the signed-in user opens the Posts
 * tab. The helpers read the feed adapter's items rather than the screen, so order and fields can
 * be compared exactly, and the feed is found as the top page or as the page inside the tabs. Tests
 * that change server data after the feed has loaded pull to refresh before they check it.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import app.ui.CreatePostPage;
import app.ui.MainTabsPage;
import app.ui.PostFeedPage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostsTest extends SocialAppTest {
    /** Posts text as who through the server; returns the post's id. */
    private String createPost(String[] who, String text) throws Exception {
        // The images argument is empty for a text-only post, and the reply is a JSON object
        // holding postId.
        return new JSONObject(post("createPost", who[0], who[1], "content", text, "images", "")).getString("postId");
    }

    private void openPosts() {
        device.tap("Posts");
        device.waitMs(1000);
    }

    private PostFeedPage feed() {
        // On home the feed is the current page inside the tabs; any other top page fails one of
        // the casts.
        return app().getTopPage() instanceof PostFeedPage ? (PostFeedPage) app().getTopPage()
                : (PostFeedPage) ((MainTabsPage) app().getTopPage()).currentPage;
    }

    /** The texts of the posts the feed holds, in order. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Items with no content field come back as empty strings through optString.
        for (JSONObject post : feed().feedAdapter.items) texts.add(post.optString("content"));
        return texts;
    }

    private void tapTab(String operation) {
        // The tab buttons carry the localized text of the operation they load, such as
        // getPopularPosts.
        device.tap(app().localize(operation));
        device.waitMs(1000);
    }

    private JSONObject serverPost(String[] who, String postId) throws Exception {
        // The reply is an array, and optJSONObject(0) returns null when it is empty, which is how
        // a deleted post shows up.
        return new JSONArray(call("getSinglePost", who[0], who[1], "postId", postId)).optJSONObject(0);
    }

    @Test
    public void theTabsShowNewPopularFriendsAndOwnPostsAndMoreComeOnScroll() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String first = createPost(bob, "bob 1");
        // This creates bob 2 through bob 9, so bob has nine posts and bob 9 is the newest.
        for (int i = 2; i <= 9; i++) createPost(bob, "bob " + i);
        createPost(zoe, "zoe's");
        // The single like puts bob 1 at the top of the popular tab.
        call("likePost", zoe[0], zoe[1], "postId", first);
        String[] ivy = home();
        // The friendship makes zoe's post the only one on the friends tab.
        call("requestFriend", zoe[0], zoe[1], "senderId", zoe[0], "recipientId", ivy[0]);
        call("acceptFriendRequest", ivy[0], ivy[1], "friendId", zoe[0]);
        createPost(ivy, "mine");
        openPosts();
        // The first page holds eight posts, newest first: ivy's own post, zoe's, then bob 9 down
        // to bob 4.
        assertEquals(List.of("mine", "zoe's", "bob 9", "bob 8", "bob 7", "bob 6", "bob 5", "bob 4"), texts());
        assertTrue(shows("[link zoe]"));
        device.scroll();
        device.waitMs(1000);
        // Scrolling loads the next page, adding bob 3, 2 and 1, which makes eleven posts with bob
        // 1 last at index 10.
        assertEquals(11, texts().size());
        assertEquals("bob 1", texts().get(10));
        tapTab("getPopularPosts");
        assertEquals("bob 1", texts().get(0));
        tapTab("getFriendsPosts");
        assertEquals(List.of("zoe's"), texts());
        tapTab("getMyPosts");
        assertEquals(List.of("mine"), texts());
    }

    @Test
    public void pullingTheFeedDownShowsNewPostsAndTheListEndsAfterTheLastPost() throws Exception {
        String[] bob = person("bob", 40, "male");
        createPost(bob, "old");
        home();
        openPosts();
        // The longer wait lets the paging requests after the first page finish before the page
        // state is read.
        device.waitMs(1500);
        // Empty pages past the last post end the list.
        assertTrue(feed().feedAdapter.pageState.enabled);
        createPost(bob, "new");
        // A pull reloads from the top, so the post created after the feed opened comes first.
        device.pull();
        device.waitMs(1000);
        assertEquals(List.of("new", "old"), texts());
    }

    @Test
    public void aLikeCountsOnceAndAFailedLikeLeavesTheButtonUsable() throws Exception {
        String[] bob = person("bob", 40, "male");
        String gone = createPost(bob, "soon gone");
        String[] ivy = home();
        openPosts();
        // The post is deleted on the server after the feed has loaded, so the like below fails.
        call("deletePost", bob[0], bob[1], "postId", gone);
        device.tap("Like");
        device.waitMs(800);
        // After the failure the button is shown enabled again, and the item still has liked set to
        // "0".
        assertTrue(shows("[image button Like]"));
        assertFalse(shows("[image button Like] (disabled)"));
        assertEquals("0", feed().feedAdapter.items.get(0).optString("liked"));

        String kept = createPost(bob, "kept");
        // The refresh makes kept, the newest post, the first item and therefore the first Like
        // button.
        device.pull();
        device.waitMs(1000);
        device.tap("Like");
        device.waitMs(800);
        assertEquals("1", feed().feedAdapter.items.get(0).optString("liked"));
        // The server counts exactly one like and reports the post as liked by the user who liked
        // it.
        assertEquals(1, serverPost(ivy, kept).getInt("likeCount"));
        assertEquals("1", serverPost(ivy, kept).getString("liked"));
    }

    @Test
    public void theCommentsPageShowsThePostAndItsCommentsAndTakesANewOne() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String postId = createPost(bob, "hello");
        post("addComment", zoe[0], zoe[1], "postId", postId, "content", "first!");
        home();
        openPosts();
        device.tap("Comments");
        device.waitMs(800);
        assertEquals("comments", page());
        assertEquals(postId, app().getTopPage().getId());
        assertTrue(shows("first!"));
        // The comment box is found by its localized hint.
        device.type(app().localize("add_comment"), "Nice");
        device.tap("Send");
        device.waitMs(800);
        assertTrue(shows("Nice"));
        device.back();
        device.waitMs(500);
        // Back on the feed, the post carries the new comment count.
        assertEquals("2", feed().feedAdapter.items.get(0).optString("commentCount"));
    }

    @Test
    public void aCommentThatCannotBeSentLeavesSendUsable() throws Exception {
        String[] bob = person("bob", 40, "male");
        createPost(bob, "hello");
        home();
        openPosts();
        device.tap("Comments");
        device.waitMs(800);
        // With the server stopped the send fails, and the longer wait lets the failed request
        // finish before the button is checked.
        device.server.stop();
        device.type(app().localize("add_comment"), "Nice");
        device.tap("Send");
        device.waitMs(1500);
        assertTrue(shows("[image button Send]"));
        assertFalse(shows("[image button Send] (disabled)"));
    }

    @Test
    public void anAuthorDeletesTheirPostFromTheFeedAndFromItsCommentsPage() throws Exception {
        String[] ivy = home();
        String one = createPost(ivy, "one");
        createPost(ivy, "two");
        openPosts();
        // The newest post, two, is on top, so the first Delete post removes it once Ok confirms.
        device.tap("Delete post");
        device.tap(app().localize("ok"));
        device.waitMs(800);
        assertEquals(List.of("one"), texts());
        device.tap("Comments");
        device.waitMs(800);
        // Deleting from the comments page closes that page, returns to home, and takes the post
        // out of the feed as well.
        device.tap("Delete post");
        device.tap(app().localize("ok"));
        device.waitMs(800);
        assertEquals("home", page());
        assertEquals(List.of(), texts());
        // A null reply shows the post is gone on the server too.
        assertNull(serverPost(ivy, one));
    }

    @Test
    public void onlyTheAuthorDeletesAPost() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String postId = createPost(bob, "mine");
        // The server answers with plain status strings: unauthorized for another user and success
        // for the author.
        assertEquals("unauthorized", call("deletePost", zoe[0], zoe[1], "postId", postId));
        assertEquals("mine", serverPost(zoe, postId).getString("content"));
        assertEquals("success", call("deletePost", bob[0], bob[1], "postId", postId));
    }

    @Test
    public void theAuthorsNameOpensTheirProfile() throws Exception {
        String[] bob = person("bob", 40, "male");
        createPost(bob, "hello");
        home();
        openPosts();
        device.tap("bob");
        device.waitMs(800);
        assertEquals("profile", page());
        assertEquals(bob[0], app().getTopPage().getId());
    }

    @Test
    public void aPostsPhotosOpenTheGalleryAtTheTappedPhoto() throws Exception {
        String[] bob = person("bob", 40, "male");
        // The photo is sent as base64, and three copies joined by semicolons make a post with
        // three photos.
        String photo = java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(jpeg().toPath()));
        post("createPost", bob[0], bob[1], "content", "three photos", "images", photo + ";" + photo + ";" + photo);
        home();
        openPosts();
        // The first nameless image button is the author's header, then the photo and its thumbnails.
        device.tap("image#2");
        assertEquals("gallery", page());
        assertEquals(3, app().getTopPage().state.getJSONArray("images").length());
        assertEquals(0, app().getTopPage().state.getInt("index"));
        device.back();
        // image#4 is the last thumbnail, so the gallery opens at index 2.
        device.tap("image#4");
        assertEquals("gallery", page());
        assertEquals(2, app().getTopPage().state.getInt("index"));
    }

    @Test
    public void aPostAndACommentTranslateWithinTheFreeCountAndThePaywallFollows() throws Exception {
        String[] bob = person("bob", 40, "male");
        String[] zoe = person("zoe", 22, "female");
        String postId = createPost(bob, "hola");
        post("addComment", zoe[0], zoe[1], "postId", postId, "content", "buenas");
        home();
        openPosts();
        device.tap("Translate");
        device.waitMs(800);
        assertTrue(shows("[en] hola"));
        device.tap("Comments");
        device.waitMs(800);
        // Translate#2 is the comment's button, since the post's own Translate button comes first
        // on this page.
        device.tap("Translate#2");
        device.waitMs(800);
        assertTrue(shows("[en] buenas"));
        device.back();
        device.waitMs(500);
        // Past the free translations, the paywall opens instead.
        app().getPrefs().put("translationCount", String.valueOf(app().getPrefs().getLong("freeTranslationCount") + 1));
        // A new post and a pull put an untranslated item first for the next Translate tap.
        createPost(bob, "adios");
        device.pull();
        device.waitMs(1000);
        device.tap("Translate");
        // This is checked without a wait: the paywall opens at once and no translation is
        // requested.
        assertEquals("premium", page());
        assertEquals("translations", app().getTopPage().getId());
    }

    @Test
    public void reportingAPostOpensItsReportPage() throws Exception {
        String[] bob = person("bob", 40, "male");
        String postId = createPost(bob, "rude");
        home();
        openPosts();
        device.tap("Report post");
        assertEquals("report_post", page());
        assertEquals(postId, app().getTopPage().getId());
    }

    @Test
    public void aPostWithTextAndPhotosComesFirstInTheFeed() throws Exception {
        // The user signs in before bob posts, and the feed still lists bob's older post below the
        // new one.
        String[] ivy = home();
        String[] bob = person("bob", 40, "male");
        createPost(bob, "older");
        openPosts();
        device.tap("Create post");
        assertEquals("create_post", page());
        // Nothing to post yet: the button waits for text or a photo.
        assertTrue(shows("[button " + app().localize("post") + "] (disabled)"));
        device.type(app().localize("write_your_message_here"), "My day");
        device.tap(app().localize("add_photos"));
        // Each picked photo is stored as a file path in the page's photo list, which is why the
        // file check below works.
        device.pick(jpeg(), jpeg(), jpeg());
        device.waitMs(1000);
        CreatePostPage page = (CreatePostPage) app().getTopPage();
        assertEquals(3, page.getPhotos().length());
        String first = page.getPhotos().getString(0), second = page.getPhotos().getString(1);
        // The first delete button removes the first photo, so the second moves to index 0 and the
        // removed photo's file is deleted.
        device.tap(app().localize("delete_photo"));
        assertEquals(2, page.getPhotos().length());
        assertEquals(second, page.getPhotos().getString(0));
        assertFalse(new File(first).exists());
        device.tap(app().localize("post"));
        device.waitMs(1500);
        assertEquals("home", page());
        assertEquals("My day", texts().get(0));
        JSONObject created = feed().feedAdapter.items.get(0);
        // The created post carries the two remaining photos, joined by commas in
        // originalPostPhotos.
        assertEquals(2, created.getString("originalPostPhotos").split(",").length);
        assertEquals(ivy[0], created.getString("postUserId"));
        // The new post was found and faded in.
        assertNull(feed().pendingPost);
    }

    @Test
    public void aFlaggedPhotoIsRefusedAsExplicitAndTheDraftStays() throws Exception {
        home();
        openPosts();
        device.tap("Create post");
        device.tap(app().localize("add_photos"));
        device.pick(jpeg());
        device.waitMs(1000);
        CreatePostPage page = (CreatePostPage) app().getTopPage();
        // The server is told to flag the exact bytes of the picked file, so uploading this photo
        // is refused.
        device.server.flagExplicit(Files.readAllBytes(new File(page.getPhotos().getString(0)).toPath()));
        device.tap(app().localize("post"));
        device.waitMs(1500);
        assertEquals("create_post", page());
        // The refusal shows as a toast with the localized explicit-image text, while the draft
        // keeps its photo and the Post button stays enabled.
        assertEquals(app().localize("this_is_an_explicit_image"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.getPhotos().length());
        assertTrue(shows("[button " + app().localize("post") + "]"));
        assertFalse(shows("[button " + app().localize("post") + "] (disabled)"));
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        String[] bob = person("bob", 40, "male");
        // Content made only of spaces, with no images, is refused as invalid and nothing is
        // stored, so the author's list is an empty array.
        assertEquals("invalid", post("createPost", bob[0], bob[1], "content", "  ", "images", ""));
        assertEquals("[]", call("getMyPosts", bob[0], bob[1], "offset", "0"));
    }
}
