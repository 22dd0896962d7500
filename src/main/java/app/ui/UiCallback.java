package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.gms.internal.auth.b_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import app.ads.ConverterUtils;
import json.JsonUtil;
/*
import app.util.ListFactory;
*/
import views.PageLayout;
import views.ViewFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One callback class serves nine unrelated jobs, selected by branch. The types held in first and
 * second, and the type of the invoke argument, depend on the branch. A mismatch between branch and
 * constructor arguments fails with a ClassCastException only when invoke runs.
 */
public final class UiCallback implements kotlin.jvm.functions.Function1 {
    public final int branch;
    public final Object first;
    public final Object second;

    /**
     * Fixed to branch 1. The ChatView goes to second and the content type string to first, which
     * is the layout case 1 casts back.
     */
    public UiCallback(ChatView second, String first) {
        this.branch = 1;
        this.second = second;
        this.first = first;
    }

    /**
     * The first argument is stored in field first and the third in field second, in spite of the
     * parameter names. Callers must pass values in the order the chosen branch casts them: case 3,
     * for example, expects (LinearLayout, 3, PostFeedPage).
     */
    public UiCallback(Object second, int branch, Object first) {
        this.branch = branch;
        this.first = second;
        this.second = first;
    }

    @Override
    public final Object invoke(Object input) {
        // json.put and the other org.json calls can throw the checked JSONException. The catch
        // below rethrows it as is.
        try {
            switch (this.branch) {
                case 0:
                    JSONObject json = (JSONObject) this.first;
                    ChatView view = (ChatView) this.second;
                    String translation = (String) input;
                    // The translation is written into the message JSON before any visibility
                    // check. The model is updated even when the view is not in a state to scroll.
                    json.put("translation", translation);
                    // Scrolling is only adjusted while the chat is active, visible and resumed,
                    // and not while an anchor restore is pending. Otherwise the translation is
                    // stored and nothing moves.
                    if (view.attached && view.viewState.dirty && view.activity.resumed && view.pendingAnchor == null) {
                        if (view.pendingCount == 0 || view.isAutoScrolling || view.isSmoothScrolling) {
                            View bubble = view.findMessageView(json);
                            // Acts only when the bubble overlaps the list's visible area inside
                            // its top and bottom padding. A translation landing on an off-screen
                            // message leaves the scroll position alone.
                            if (bubble != null && bubble.getBottom() > view.messageList.getPaddingTop() && bubble.getTop() < view.messageList.getHeight() - view.messageList.getPaddingBottom()) {
                                // If the list was already at the bottom, it follows the longer
                                // bubble down instead of keeping this bubble in place.
                                if (view.isAtBottom()) {
                                    view.scrollToBottom(300);
                                    return kotlin.Unit.INSTANCE;
                                }
                                // State is reset before a new preDrawListener is stored. The
                                // listener runs on the next pre-draw, after requestLayout has
                                // measured the bubble with its added translation text.
                                view.resetScrollState();
                                view.preDrawListener = new ScrollToTranslationListener(view, json);
                                view.messageList.getViewTreeObserver().addOnPreDrawListener(view.preDrawListener);
                                view.messageList.requestLayout();
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                case 1:
                    ChatView chat = (ChatView) this.second;
                    String contentType = (String) this.first;
                    // Clears the sending flag before the compose state is recomputed, so
                    // updateComposeState sees the finished send.
                    chat.sending = false;
                    // Only image sends reset the upload. Other content types keep their upload
                    // state.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(contentType, "image")) {
                        chat.setUploading(false);
                    }
                    chat.updateComposeState();
                    return kotlin.Unit.INSTANCE;
                case 2:
                    LinearLayout result = (LinearLayout) this.first;
                    ScreenPage screen = (ScreenPage) this.second;
                    MainActivity activity = screen.activity;
                    Reply reply = (Reply) input;
                    if (!kotlin.text.StringsKt.isBlank(JsonUtil.getString(reply.asJsonObject(), "userId", ""))) {
                        // A missing quizId defaults to "1", so the title key becomes "quiz_t_1".
                        String quizId = JsonUtil.getString(reply.asJsonObject(), "quizId", "1");
                        t1_2.d(result, t1_2.S(activity, screen.localize("quiz_t_".concat(quizId)), 24.0f, 0, 8), -3, -3);
                        t1_2.d(result, t1_2.linkButton(activity, "see_who_picked_you_quiz", new NavigationAction(screen, 3)), -3, -3);
                    }
                    return kotlin.Unit.INSTANCE;
                case 3:
                    LinearLayout result2 = (LinearLayout) this.first;
                    PostFeedPage feedPage = (PostFeedPage) this.second;
                    MainActivity activity2 = feedPage.activity;
                    Reply reply2 = (Reply) input;
                    // Clears earlier content first, so a repeated load replaces the rows instead
                    // of appending.
                    result2.removeAllViews();
                    Object payload = reply2.holder.getValue();
                    // The body may be a JSONArray, with the post at index 0 and the comments at
                    // index 1, or a JSONObject using the string keys "0" and "1". Any other body
                    // type counts as no post.
                    JSONObject post = payload instanceof JSONArray ? ((JSONArray) payload).optJSONObject(0) : payload instanceof JSONObject ? ((JSONObject) payload).optJSONObject("0") : null;
                    if (post == null) {
                        t1_2.d(result2, t1_2.messageText(activity2, "no_results", 16.0f), -3, -3);
                    } else {
                        // The post is kept in page state before its card is built.
                        feedPage.state.put("post", post);
                        t1_2.d(result2, feedPage.buildPostCard(post), -3, -3);
                        // Comments are read from the same slot layout as the post: index 1 or key
                        // "1".
                        List comments = payload instanceof JSONArray ? JsonUtil.objectList(((JSONArray) payload).opt(1)) : payload instanceof JSONObject ? JsonUtil.objectList(((JSONObject) payload).opt("1")) : kotlin.collections.CollectionsKt.emptyList();
                        Iterator it = ((Iterable) comments).iterator();
                        while (it.hasNext()) {
                            JSONObject comment = (JSONObject) it.next();
                            LinearLayout row = t1_2.I(activity2);
                            row.setPadding(t1_2.n(activity2, 2), t1_2.n(activity2, 8), 0, t1_2.n(activity2, 8));
                            // 48 is Gravity.TOP, so the avatar stays at the top when a comment
                            // wraps over several lines.
                            row.setGravity(48);
                            ImageView avatar = t1_2.t(activity2, JsonUtil.getString(comment, "mainPhoto", ""), 45, "");
                            ViewFactory.roundCorners(avatar, 5, true);
                            t1_2.Q(avatar, new PostActionTask(feedPage, comment, 3));
                            t1_2.d(row, avatar, 45, 45);
                            LinearLayout content = t1_2.j(activity2);
                            t1_2.C(content, 5);
                            LinearLayout authorRow = content;
                            t1_2.d(authorRow, t1_2.selectableText(activity2, JsonUtil.getString(comment, "username", ""), 14.0f, 0, 8), -3, -3);
                            int paddingPx = t1_2.n(activity2, 5);
                            TextView text = t1_2.selectableText(activity2, JsonUtil.getString(comment, "content", ""), 15.0f, 0, 12);
                            text.setPadding(0, paddingPx, 0, 0);
                            t1_2.d(authorRow, text, -3, -3);
                            TextView translationView = t1_2.selectableText(activity2, JsonUtil.getString(comment, "translation", ""), 15.0f, -15819280, 4);
                            t1_2.d(authorRow, translationView, -3, -3);
                            // Width 0 with weight 1 gives the text column all the width left over
                            // after the 45-wide avatar and the 40-wide translate button.
                            row.addView(content, new LinearLayout.LayoutParams(0, -2, 1.0f));
                            kotlin.Pair[] pairArr = new kotlin.Pair[2];
                            String contentId = JsonUtil.getString(comment, "contentId", "");
                            pairArr[0] = new kotlin.Pair("contentId", contentId);
                            String senderId = JsonUtil.getString(comment, "userId", "");
                            pairArr[1] = new kotlin.Pair("senderId", senderId);
                            Map map = kotlin.collections.MapsKt.mapOf(pairArr);
                            String messageText = JsonUtil.getString(comment, "content", "");
                            View translateButton = feedPage.createCachedView(30, "translateMessageText", map, messageText, translationView, new TranslationFieldSetter(comment, 1));
                            t1_2.d(row, translateButton, 40, 40);
                            t1_2.d(result2, row, -3, -3);
                            t1_2.d(result2, t1_2.divider(activity2), -3, -3);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                case 4:
                    JSONObject state = (JSONObject) this.first;
                    ImageButton view3 = (ImageButton) this.second;
                    // Drops the pending marker and re-enables the button, so the like control
                    // accepts the next tap.
                    state.remove("likePending");
                    view3.setEnabled(true);
                    return kotlin.Unit.INSTANCE;
                case 5:
                    Object e = results.ResultUtils.raw(input);
                    // A value of type s6.d_2 in field a is treated as no reply, and nothing is
                    // updated.
                    Reply reply3 = (Reply) (results.ResultUtils.exceptionOrNull(e) != null ? null : e);
                    if (reply3 != null) {
                        MainActivity activity3 = (MainActivity) this.first;
                        String userId = (String) this.second;
                        // The reply is applied only while the activity is resumed and the userId
                        // check passes.
                        if (activity3.resumed && b_2.m(activity3, "userId", userId)) {
                            activity3.unreadCounts = reply3.asJsonObject();
                            RoutePage page2 = activity3.getTopPage();
                            // Only the two page types shown here refresh. Any other top page keeps
                            // the stored unreadCounts without redrawing.
                            if (page2 instanceof MainTabsPage) {
                                ((MainTabsPage) page2).refreshTabs();
                            } else if (page2 instanceof SocialScreen) {
                                ((SocialScreen) page2).updateFriendBadge();
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                case 6:
                    LinearLayout result3 = (LinearLayout) this.first;
                    SocialScreen socialPage = (SocialScreen) this.second;
                    MainActivity activity4 = socialPage.activity;
                    Reply reply4 = (Reply) input;
                    // Old content is removed before the deactivated check, so a deactivated
                    // profile shows only the notice.
                    result3.removeAllViews();
                    JSONObject json2 = reply4.asJsonObject();
                    if (JsonUtil.getBoolean("deactivated", json2)) {
                        t1_2.d(result3, t1_2.messageText(activity4, "account_deactivated", 16.0f), -3, -3);
                        return kotlin.Unit.INSTANCE;
                    }
                    kotlin.Pair panes = PageLayout.splitPanes(socialPage, result3);
                    LinearLayout leftPane = (LinearLayout) panes.getFirst();
                    LinearLayout rightPane = (LinearLayout) panes.getSecond();
                    String fullSizePhotos = JsonUtil.getString(json2, "fullSizePhotos", "");
                    List photos = JsonUtil.toStringList(fullSizePhotos);
                    // With no fullSizePhotos, the list falls back to a single entry derived from
                    // profilePhoto. photos2 therefore has at least one element.
                    List photos2 = photos.isEmpty() ? kotlin.collections.CollectionsKt.listOf(kotlin.text.StringsKt.replace(JsonUtil.getString(json2, "profilePhoto", ""), "small_", "", false)) : photos;
                    ScaledImageFrame imageFrame = new ScaledImageFrame(activity4, 425, 0);
                    // -16777216 is opaque black (0xFF000000).
                    imageFrame.setBackgroundColor(PageLayout.isWide(activity4) ? PageLayout.wideBackgroundColor(activity4) : -16777216);
                    String str = (String) kotlin.collections.CollectionsKt.firstOrNull(photos2);
                    if (str == null) {
                        str = "";
                    }
                    // An entry that fails the check falls back to the raw profilePhoto value.
                    ImageView mainImage = t1_2.t(activity4, kotlin.text.StringsKt.isBlank(str) ? JsonUtil.getString(json2, "profilePhoto", "") : str, 425, socialPage.localize("profile_photo"));
                    t1_2.Q(mainImage, new ActivityAction(socialPage, photos2, 0));
                    ViewFactory.addToFrame(imageFrame, mainImage, -1, -1, 0, 0, 0, 0, 0, 248);
                    // The gallery button appears only when there is more than one photo to browse.
                    if (photos2.size() > 1) {
                        ImageButton photosButton = t1_2.s(-1644826, activity4, new ActivityAction(socialPage, photos2, 1), "images", "photos");
                        t1_2.C(photosButton, 4);
                        ViewFactory.addToFrame(imageFrame, photosButton, 48, 48, 0, 0, 11, 11, 85, 24);
                    }
                    t1_2.d(leftPane, imageFrame, -1, -2);
                    LinearLayout actionRow = t1_2.I(activity4);
                    actionRow.setBackgroundColor(b_2.m(activity4, "nightMode", "1") ? -8947849 : -1052689);
                    TextView likeCount = t1_2.textView(activity4, JsonUtil.getString(json2, "likeCount", "0"), 13.0f, true, -14079703);
                    // 8 is View.GONE and 0 is View.VISIBLE. A zero likeCount hides the number but
                    // keeps the heart.
                    likeCount.setVisibility(JsonUtil.getInt("likeCount", json2) == 0 ? 8 : 0);
                    int likeColor = JsonUtil.getString(json2, "liked", "").equals("liked") ? -1834902 : -14079703;
                    ImageButton likeButton = t1_2.s(likeColor, activity4, new SessionKeyProvider(0), "heart", "like");
                    t1_2.C(likeButton, 7);
                    likeButton.setOnClickListener(new ButtonClickListener(json2, socialPage, likeButton, likeCount, 1));
                    String statusForColor = JsonUtil.getString(json2, "friendStatus", "");
                    // friendStatus "2" and "1" each get their own color and icon (people,
                    // arrow_redo). Any other value, including missing, shows person_add. Color and
                    // icon must stay in step.
                    int friendColor = statusForColor.equals("2") ? -15672224 : statusForColor.equals("1") ? -15819280 : -14079703;
                    String statusForIcon = JsonUtil.getString(json2, "friendStatus", "");
                    String friendIcon = statusForIcon.equals("2") ? "people" : statusForIcon.equals("1") ? "arrow_redo" : "person_add";
                    ImageButton addFriendButton = t1_2.s(friendColor, activity4, new SessionKeyProvider(0), friendIcon, "add_friend");
                    addFriendButton.setOnClickListener(new ActionClickListener(json2, socialPage, addFriendButton));
                    LinearLayout likeLayout = t1_2.I(activity4);
                    likeLayout.setGravity(17);
                    t1_2.d(likeLayout, likeButton, 47, 47);
                    t1_2.d(likeLayout, likeCount, -3, -3);
                    List items = kotlin.collections.CollectionsKt.listOf(new View[]{likeLayout, t1_2.s(-14079703, activity4, new MessageAction(socialPage, json2, 0), "mail", "message"), addFriendButton, t1_2.s(-14079703, activity4, new NavigationAction2(socialPage, 12), "gift", "gifts")});
                    Iterator it2 = items.iterator();
                    while (it2.hasNext()) {
                        View actionButton = (View) it2.next();
                        // Each of the four actions gets width 0 and weight 1, so they share the
                        // row equally.
                        actionRow.addView(actionButton, new LinearLayout.LayoutParams(0, t1_2.n(activity4, 49), 1.0f));
                    }
                    t1_2.d(leftPane, actionRow, -3, -3);
                    FrameLayout infoFrame = new FrameLayout(activity4);
                    TextView nameView = t1_2.selectableText(activity4, JsonUtil.getString(json2, "username", ""), 19.0f, 0, 8);
                    nameView.setMinHeight(t1_2.n(activity4, 30));
                    ViewFactory.addToFrame(infoFrame, nameView, -1, -2, 18, 15, 95, 0, 0, 192);
                    String lastOnline = JsonUtil.getString(json2, "lastOnline", "");
                    // A lastOnline of "0" adds no text label. The dot alone shows the state, and
                    // it switches color on the same "0" test.
                    if (!lastOnline.equals("0")) {
                        TextView onlineView = t1_2.S(activity4, lastOnline, 14.0f, -5592406, 4);
                        ViewFactory.addToFrame(infoFrame, onlineView, -2, 20, 0, 17, 35, 0, 53, 72);
                    }
                    View onlineDot = new View(activity4);
                    int dotColor = lastOnline.equals("0") ? -16711779 : -5592406;
                    Drawable drawable = t1_2.H(dotColor, t1_2.n(activity4, 6));
                    onlineDot.setBackground(drawable);
                    ViewFactory.addToFrame(infoFrame, onlineDot, 12, 12, 0, 17, 18, 0, 53, 72);
                    t1_2.d(rightPane, infoFrame, -1, -2);
                    FrameLayout detailFrame = new FrameLayout(activity4);
                    ImageView genderIcon = t1_2.t(activity4, JsonUtil.getString(json2, "gender", ""), 20, "");
                    genderIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ViewFactory.addToFrame(detailFrame, genderIcon, 20, 20, 18, 10, 0, 0, 0, 224);
                    TextView ageView = t1_2.selectableText(activity4, JsonUtil.getString(json2, "age", ""), 17.0f, 0, 12);
                    ViewFactory.addToFrame(detailFrame, ageView, 40, 25, 48, 10, 0, 0, 0, 224);
                    ImageView flagIcon = t1_2.t(activity4, JsonUtil.getString(json2, "flagImage", ""), 22, "");
                    ViewFactory.roundCorners(flagIcon, 0, true);
                    ViewFactory.addToFrame(detailFrame, flagIcon, 35, 22, 0, 10, 18, 0, 53, 72);
                    String countryName = socialPage.localize(JsonUtil.getString(json2, "countryCode", ""));
                    TextView countryView = t1_2.selectableText(activity4, countryName, 16.0f, 0, 12);
                    countryView.setGravity(5);
                    countryView.setMinHeight(t1_2.n(activity4, 24));
                    ViewFactory.addToFrame(detailFrame, countryView, -1, -2, 100, 12, 63, 4, 0, 128);
                    t1_2.d(rightPane, detailFrame, -1, -2);
                    boolean noGifts = kotlin.text.StringsKt.isBlank(JsonUtil.getString(json2, "gifts", ""));
                    if (!noGifts) {
                        TextView giftsTitle = t1_2.S(activity4, socialPage.localize("gifts"), 16.0f, 0, 8);
                        giftsTitle.setPadding(t1_2.n(activity4, 18), t1_2.n(activity4, 15), 0, t1_2.n(activity4, 5));
                        t1_2.d(rightPane, giftsTitle, -3, -3);
                        LinearLayout giftsLayout = t1_2.I(activity4);
                        List giftList = JsonUtil.toStringList(JsonUtil.getString(json2, "gifts", ""));
                        Iterator it3 = giftList.iterator();
                        while (it3.hasNext()) {
                            String giftUrl = (String) it3.next();
                            ImageView giftImage = t1_2.t(activity4, giftUrl, 85, "");
                            ViewFactory.roundCorners(giftImage, 15, false);
                            LinearLayout.LayoutParams giftParams = new LinearLayout.LayoutParams(t1_2.n(activity4, 85), t1_2.n(activity4, 85));
                            giftParams.leftMargin = t1_2.n(activity4, 7);
                            giftsLayout.addView(giftImage, giftParams);
                        }
                        HorizontalScrollView giftsScroll = new HorizontalScrollView(activity4);
                        giftsScroll.setHorizontalScrollBarEnabled(false);
                        t1_2.d(giftsScroll, giftsLayout, -3, -3);
                        t1_2.d(rightPane, giftsScroll, -1, 85);
                    }
                    // The about block, including its translate button, is built only when the
                    // about field passes the check.
                    if (!kotlin.text.StringsKt.isBlank(JsonUtil.getString(json2, "about", ""))) {
                        LinearLayout aboutSection = t1_2.j(activity4);
                        aboutSection.setPadding(t1_2.n(activity4, 18), t1_2.n(activity4, 15), t1_2.n(activity4, 18), 0);
                        t1_2.d(aboutSection, t1_2.S(activity4, socialPage.localize("about"), 16.0f, 0, 8), -3, -3);
                        TextView aboutView = t1_2.selectableText(activity4, JsonUtil.getString(json2, "about", ""), 0.0f, 0, 14);
                        aboutView.setPadding(0, t1_2.n(activity4, 10), 0, 0);
                        aboutView.setLineSpacing(t1_2.n(activity4, 6), 1.0f);
                        t1_2.d(aboutSection, aboutView, -3, -3);
                        TextView translatedView = t1_2.selectableText(activity4, JsonUtil.getString(json2, "translatedAbout", ""), 16.0f, -15819280, 4);
                        // The translated line is hidden while its text fails the same check, and
                        // it is shown once a translation fills it.
                        translatedView.setVisibility(kotlin.text.StringsKt.isBlank(translatedView.getText()) ? 8 : 0);
                        t1_2.d(aboutSection, translatedView, -3, -3);
                        LinearLayout translateRow = t1_2.I(activity4);
                        translateRow.setGravity(5);
                        translateRow.setPadding(0, t1_2.n(activity4, 10), t1_2.n(activity4, 10), 0);
                        Map map2 = ConverterUtils.singleEntry("profileId", socialPage.getId());
                        String aboutText = JsonUtil.getString(json2, "about", "");
                        View translateButton2 = socialPage.createCachedView(40, "translateProfileText", map2, aboutText, translatedView, new TranslationFieldSetter(json2, 2));
                        t1_2.d(translateRow, translateButton2, 40, 40);
                        t1_2.d(aboutSection, translateRow, -3, -3);
                        t1_2.d(rightPane, aboutSection, -3, -3);
                    }
                    // The posts button appears only for a positive hasPosts count. Zero or a
                    // missing value hides it.
                    if (JsonUtil.getInt("hasPosts", json2) > 0) {
                        LinearLayout postsSection = t1_2.j(activity4);
                        postsSection.setPadding(t1_2.n(activity4, PageLayout.isWide(activity4) ? 18 : 36), t1_2.n(activity4, PageLayout.isWide(activity4) ? 24 : 70), t1_2.n(activity4, !PageLayout.isWide(activity4) ? 36 : 18), 0);
                        boolean nightMode = activity4.getPrefs().getBoolean("nightMode");
                        int bgColor = nightMode ? -13092808 : -1052689;
                        int shellColor = activity4.getShellColor();
                        View postsButton = ViewFactory.createButton(bgColor, shellColor, activity4, new NavigationAction2(socialPage, 13), "latest_posts");
                        t1_2.d(postsSection, postsButton, -1, 44);
                        t1_2.d(rightPane, postsSection, -3, -3);
                    }
                    View spacer = new View(activity4);
                    // Both this spacer height and the posts padding switch on the same
                    // PageLayout.isWide(activity4) test.
                    int spacerHeight = PageLayout.isWide(activity4) ? 20 : 150;
                    t1_2.d(rightPane, spacer, -1, spacerHeight);
                    return kotlin.Unit.INSTANCE;
                case 7:
                    kotlin.jvm.internal.Ref.ObjectRef screenType = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                    SocialScreen socialPage2 = (SocialScreen) this.second;
                    int currentPage = ((Integer) input).intValue();
                    if (kotlin.jvm.internal.Intrinsics.areEqual((String) screenType.element, "search")) {
                        // The timestamp is refreshed only when page 0 loads. Later pages reuse it,
                        // so every page of one search sends the same time value.
                        if (currentPage == 0) {
                            socialPage2.timestamp = System.currentTimeMillis() / 1000;
                        }
                        kotlin.Pair[] pairArr3 = new kotlin.Pair[4];
                        MainActivity activity5 = socialPage2.activity;
                        String ages = activity5.getPrefs().getString("searchAges");
                        pairArr3[0] = new kotlin.Pair("ages", ages);
                        String genders = activity5.getPrefs().getString("searchGenders");
                        pairArr3[1] = new kotlin.Pair("genders", genders);
                        String countries = activity5.getPrefs().getString("searchCountries");
                        pairArr3[2] = new kotlin.Pair("countries", countries);
                        String time = String.valueOf(socialPage2.timestamp);
                        pairArr3[3] = new kotlin.Pair("time", time);
                        // Only the "search" screen type sends query parameters. Every other type
                        // returns t6.s_2.a.
                        return kotlin.collections.MapsKt.mapOf(pairArr3);
                    }
                    return kotlin.collections.MapsKt.emptyMap();
                case 8:
                    ProfileEditor profilePage = (ProfileEditor) this.first;
                    LinearLayout contentArea = (LinearLayout) this.second;
                    Reply reply5 = (Reply) input;
                    JSONObject json3 = reply5.asJsonObject();
                    ProfileEditor.addSwitchRow(contentArea, profilePage, "push_notifications", !JsonUtil.getBoolean("showNotifications", json3), new SettingsActionHandler(profilePage, 1));
                    MainActivity activity6 = profilePage.activity;
                    ProfileEditor.addSwitchRow(contentArea, profilePage, "in_app_notifications", b_2.m(activity6, "inAppNotifications", "1"), new SettingsActionHandler(profilePage, 2));
                    ProfileEditor.addSwitchRow(contentArea, profilePage, "night_mode", b_2.m(activity6, "nightMode", "1"), new SettingsActionHandler(profilePage, 3));
                    ProfileEditor.addSwitchRow(contentArea, profilePage, "hide_from_search", JsonUtil.getBoolean("hideSearch", json3), new SettingsActionHandler(profilePage, 4));
                    String language = activity6.getPrefs().getString("language");
                    Locale locale = Locale.forLanguageTag(language);
                    // Shows the language name in that language itself, for example "de" is
                    // displayed as "Deutsch".
                    String displayLanguage = locale.getDisplayName(locale);
                    profilePage.addMenuRow(contentArea, "app_language", displayLanguage, new SettingsAction(profilePage, 7));
                    boolean showAdsOption = !activity6.getPrefs().isSubscribed();
                    // The remove-ads row needs both no subscription and a failing hideAds check.
                    // The double negation is simply showAdsOption.
                    if (!(!showAdsOption) && !b_2.m(activity6, "hideAds", "1")) {
                        profilePage.addMenuRow(contentArea, "remove_ads", "", new SettingsAction(profilePage, 8));
                    }
                    profilePage.addMenuRow(contentArea, "blocked_users", "", new SettingsAction(profilePage, 9));
                    if (activity6.getPrefs().isSubscribed()) {
                        profilePage.addMenuRow(contentArea, "manage_subscriptions", "", new SettingsAction(profilePage, 10));
                    }
                    profilePage.addMenuRow(contentArea, "change_password", "", new SettingsAction(profilePage, 11));
                    profilePage.addMenuRow(contentArea, "terms_of_use_privacy", "", new SettingsAction(profilePage, 12));
                    profilePage.addMenuRow(contentArea, "log_out", "", new SettingsAction(profilePage, 5));
                    // The 52-high Space sets delete_account apart from the other rows.
                    t1_2.d(contentArea, new Space(activity6), -1, 52);
                    profilePage.addMenuRow(contentArea, "delete_account", "", new SettingsAction(profilePage, 6));
                    return kotlin.Unit.INSTANCE;
                default:
                    // a library body (a Handler dispatcher's cancel) that nothing constructs
                    /*
                    // Any branch outside 0 to 8 ends up here, and the callback only removes the
                    // stored runnable through removeCallbacks.
                    s7.d_2 handlerHolder = (s7.d_2) this.first;
                    Runnable runnable = (Runnable) this.second;
                    handlerHolder.c.removeCallbacks(runnable);
                    return s6.i_2.a;
                    */
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
