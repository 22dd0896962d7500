/*
 * Runs the app's tabbed main screen: a tab bar row of seven icon tabs above a content slot that
 * holds one embedded child RoutePage at a time. createRoot builds the bar and the slot, restores
 * the saved tab through selectTab and, once per state, posts the launch prompts (a search tutorial
 * overlay or an app rating dialog) after a delay. The shared JSON state stores the selected tab
 * name and each tab's sub-tab under "<name>.tab", so a rebuilt child page resumes where it left
 * off. refreshTabs redraws the icons with unread badges and a wiggling bell for unseen
 * notifications. The lifecycle overrides pass their calls on to the current child, and slot and
 * tabs stay null until createRoot has run.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import json.JsonUtil;
import prefs.NotificationPrefs;
import kotlin.text.StringsKt;
import views.ViewFactory;
import com.zalrinex.nativeapp.MainActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainTabsPage extends RoutePage {
    /**
     * tabNames and tabIcons are parallel lists: the tab at index i takes its icon from tabIcons at
     * index i. Both hold seven entries, so a new tab must be added to both at the same position.
     */
    public final List tabNames = CollectionsKt.listOf(new String[]{"search", "posts", "rooms", "messages", "friends", "notifications", "settings"});
    public final List tabIcons = CollectionsKt.listOf(new String[]{"search", "globe", "chatbubbles", "mail", "people", "notifications", "settings"});
    /**
     * Built by refreshTabs only when the notifications tab should draw attention. It is closed and
     * replaced on every refresh, and dispose also closes it.
     */
    public WiggleAnimator notificationWiggle;
    public LinearLayout tabs;
    /**
     * Content area holding the current child's view and, above it, any tutorial overlay. It is
     * null until createRoot runs, and any access before then throws.
     */
    public FrameLayout slot;
    public RoutePage currentPage;
    /**
     * The overlay and its animation are set together by runLaunchPrompts and cleared together by
     * hideSearchTutorial.
     */
    public FrameLayout tutorialOverlay;
    public AnimationHolder tutorialAnimation;

    public MainTabsPage(MainActivity mainActivity, JSONObject jSONObject) throws JSONException {
        super(mainActivity, jSONObject);
    }

    /**
     * Acts only when the clicked overlay is still the one shown, so clicks from an overlay that
     * has already been removed are ignored. It hides the tutorial and marks it as seen. Users who
     * are not premium then have the premium page pushed.
     */
    public static final void onTutorialButtonClicked(MainTabsPage mainTabsPage, FrameLayout frameLayout) {
        if (mainTabsPage.tutorialOverlay == frameLayout) {
            mainTabsPage.hideSearchTutorial();
            mainTabsPage.activity.getPrefs().put("searchTutorialSeen", "1");
            if (!mainTabsPage.activity.getPrefs().isPremium()) {
                MainActivity.pushPage(mainTabsPage.activity, "premium", "onboarding", null, 28);
            }
        }
    }

    /**
     * Picks at most one launch prompt. If the check on the searchTutorialSeen preference passes,
     * it shows the tutorial overlay. Otherwise reviewNum counts launches up to 2. From 0 it goes
     * to 1, then to 2, and on the launch after that it becomes 3 and the rating dialog shows. From
     * 3 on, neither branch matches, so the dialog never shows again.
     */
    public static final void runLaunchPrompts(MainTabsPage mainTabsPage) {
        MainActivity mainActivity = mainTabsPage.activity;
        if (com.google.android.gms.internal.auth.b_2.m(mainActivity, "searchTutorialSeen", "0")) {
            FrameLayout frameLayout = new FrameLayout(mainActivity);
            frameLayout.setBackgroundColor(-654311424);
            frameLayout.setClickable(true);
            int i = mainActivity.getResources().getConfiguration().screenWidthDp;
            // Message width is capped at 300 and keeps a 16 margin on each side of narrow screens.
            // A 360-wide screen gives 300, and a 280-wide screen gives 248.
            int min = Math.min(300, i - 32);
            TextView messageView = com.google.android.gms.internal.play_billing.t1_2.textView(mainActivity, mainTabsPage.translate("search_tutorial_message"), 24.0f, true, -1);
            messageView.setGravity(17);
            messageView.setLineSpacing(com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 6), 1.0f);
            ViewFactory.place(frameLayout, messageView, min, -2, 0, 45, 0, 0, 49, 104);
            TextView messageView2 = com.google.android.gms.internal.play_billing.t1_2.textView(mainActivity, mainTabsPage.translate("search_tutorial_message_2"), 24.0f, true, -1);
            messageView2.setGravity(17);
            messageView2.setLineSpacing(com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 6), 1.0f);
            ViewFactory.place(frameLayout, messageView2, min, -2, 0, 195, 0, 0, 49, 104);
            ViewFactory.addChild(frameLayout, ViewFactory.createButton(0, 6, mainActivity, new ViewCallback(mainTabsPage, frameLayout, 0), "ok"), 80, 48, 0, 403, 0, 0, 49, 104);
            ImageButton optionsButton = ViewFactory.iconButton(12, mainActivity, new ViewCallback(mainTabsPage, frameLayout, 1), "options", "search_filter");
            ViewFactory.place(frameLayout, optionsButton, 56, 56, 0, 0, 10, 25, 85, 24);
            mainTabsPage.tutorialOverlay = frameLayout;
            mainTabsPage.tutorialAnimation = new AnimationHolder(optionsButton);
            RoutePage routePage = mainTabsPage.currentPage;
            // The current search page's own filter button is made INVISIBLE while the overlay
            // draws its own options button in its place. hideSearchTutorial makes it VISIBLE
            // again.
            if (!(routePage instanceof SocialScreen)) {
                routePage = null;
            }
            SocialScreen socialScreen = (SocialScreen) routePage;
            if (socialScreen != null) {
                View view = socialScreen.filterButton;
                if (view != null) {
                    view.setVisibility(4);
                }
            }
            FrameLayout frameLayout2 = mainTabsPage.slot;
            if (frameLayout2 != null) {
                // The overlay is added last with MATCH_PARENT in both directions, so it covers the
                // child page's view and, being clickable, takes its touches.
                frameLayout2.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                // The button animation starts here only when viewState.dirty is set. Otherwise
                // onShow starts it later. The attached and isStarted checks keep it from starting
                // on a detached view or starting twice.
                if (mainTabsPage.viewState.dirty) {
                    AnimationHolder animationHolder = mainTabsPage.tutorialAnimation;
                    if (animationHolder != null) {
                        ObjectAnimator objectAnimator = (ObjectAnimator) animationHolder.worker;
                        if (((ImageButton) animationHolder.owner).isAttachedToWindow() && !objectAnimator.isStarted()) {
                            objectAnimator.start();
                        }
                    }
                }
            } else {
                // The slot is null only before createRoot has built it.
                Intrinsics.throwUninitializedPropertyAccessException("slot");
                throw null;
            }
        } else if (mainActivity.getPrefs().getLong("reviewNum") == 2) {
            mainActivity.getPrefs().put("reviewNum", "3");
            com.google.android.gms.internal.play_billing.t1_2.dialogBuilder(mainActivity).setMessage(mainTabsPage.translate("are_you_enjoying_this_app")).setNegativeButton(mainTabsPage.translate("no_word"), new DialogClickListener2(mainTabsPage, 1)).setPositiveButton(mainTabsPage.translate("yes"), new DialogClickListener2(mainTabsPage, 2)).show();
        } else {
            if (mainActivity.getPrefs().getLong("reviewNum") < 2) {
                mainActivity.getPrefs().put("reviewNum", String.valueOf(mainActivity.getPrefs().getLong("reviewNum") + 1));
            }
        }
    }

    /**
     * Shows the named tab. When refresh is true, each tab that has one is mapped to its default
     * sub-tab key, and the tab is refreshed if it is already showing. Reselecting the shown tab
     * either refreshes it in place or does nothing. Any other call tears down the current child
     * and builds a new one. State is updated before the build and the tab bar is redrawn
     * afterwards.
     */
    public final void selectTab(String str, boolean z) {
        try {
            boolean isNotificationsTab = Intrinsics.areEqual(str, "notifications");
            MainActivity mainActivity = this.activity;
            if (isNotificationsTab) {
                // The prefs are bound to the current user id before being marked seen. Because of
                // this, refreshTabs' own userId comparison will not reset the flag and restart the
                // wiggle.
                NotificationPrefs prefs = mainActivity.getApp().notificationPrefs;
                String userId = mainActivity.getPrefs().getString("userId");
                if (!prefs.userId.equals(userId)) {
                    prefs.userId = userId;
                    prefs.seen = false;
                }
                prefs.seen = true;
                WiggleAnimator wiggleAnimator = this.notificationWiggle;
                if (wiggleAnimator != null) {
                    wiggleAnimator.stop();
                }
            }
            String str2;
            if (z) {
                // search and rooms map to no key, so they never get a sub-tab written into the
                // state here.
                switch (str) {
                    case "friends":
                        str2 = "getFriendsListv2";
                        break;
                    case "messages":
                        str2 = "getMessageThreads";
                        break;
                    case "notifications":
                        str2 = "getNotifications";
                        break;
                    case "posts":
                        str2 = "getNewPosts";
                        break;
                    case "settings":
                        str2 = "profile";
                        break;
                    default:
                        str2 = null;
                        break;
                }
            } else {
                str2 = null;
            }
            JSONObject jSONObject = this.state;
            // The shortcut applies only when a child exists and the saved selection already names
            // this tab.
            if (this.currentPage != null && JsonUtil.getString(jSONObject, "selected", "").equals(str)) {
                RoutePage routePage = this.currentPage;
                Intrinsics.checkNotNull(routePage);
                // An empty route tab counts as matching the mapped key. A posts page with tab ""
                // and key "getNewPosts" is refreshed in place. A route tab that differs from a
                // non-null key falls through to a full rebuild.
                String currentTab = JsonUtil.getString(routePage.route, "tab", "");
                // Same tab already shown: only refresh it instead of rebuilding
                if (str2 == null || (currentTab.length() == 0 ? str2 : currentTab).equals(str2)) {
                    // With refresh false, reselecting the tab that is already shown changes
                    // nothing.
                    if (z) {
                        if (Intrinsics.areEqual(str, "search")) {
                            RoutePage routePage2 = this.currentPage;
                            if (!(routePage2 instanceof SocialScreen)) {
                                routePage2 = null;
                            }
                            SocialScreen socialScreen = (SocialScreen) routePage2;
                            if (socialScreen != null) {
                                socialScreen.refreshSearch();
                                return;
                            }
                            return;
                        }
                        if (Intrinsics.areEqual(str, "posts")) {
                            RoutePage routePage3 = this.currentPage;
                            if (!(routePage3 instanceof PostFeedPage)) {
                                routePage3 = null;
                            }
                            PostFeedPage postFeedPage = (PostFeedPage) routePage3;
                            if (postFeedPage != null) {
                                Intrinsics.checkNotNull(str2);
                                // str2 is non-null here, because refresh is true and "posts"
                                // always maps to "getNewPosts".
                                postFeedPage.switchTab(str2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Order matters here. onBuild first saves the old child's sub-tab into "<name>.tab",
            // and the put below then overwrites it with an explicit key. The old page is reset
            // only after that save.
            hideSearchTutorial();
            onBuild();
            if (str2 != null) {
                jSONObject.put(str + ".tab", (Object) str2);
            }
            // The selection is recorded before the new child is built, so refreshTabs below
            // highlights the right tab.
            jSONObject.put("selected", (Object) str);
            RoutePage routePage4 = this.currentPage;
            if (routePage4 != null) {
                routePage4.resetBuild();
            }
            FrameLayout frameLayout = this.slot;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slot");
                throw null;
            }
            frameLayout.removeAllViews();
            // Route for the new child: its tab name, the remembered sub-tab (or "" if none) and an
            // embedded flag.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("name", (Object) str);
            jSONObject2.put("tab", (Object) JsonUtil.getString(jSONObject, str + ".tab", ""));
            jSONObject2.put("embedded", (Object) Boolean.TRUE);
            if (Intrinsics.areEqual(str, "posts")) {
                // A post created while this page was detached is handed to the new posts page
                // once, through its initial state. It is then removed so that a later rebuild does
                // not deliver it again.
                JSONObject optJSONObject = jSONObject.optJSONObject("posts.createdPost");
                if (optJSONObject != null) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("pendingCreatedPost", (Object) optJSONObject);
                    jSONObject2.put("state", (Object) jSONObject3);
                    jSONObject.remove("posts.createdPost");
                }
            }
            // A hash-then-equals chain that works like a string switch. posts, rooms and settings
            // get their own page classes, and every other tab name gets a SocialScreen.
            int hashCode = str.hashCode();
            RoutePage socialScreen2;
            if (hashCode == 106855379 && str.equals("posts")) {
                Intrinsics.checkNotNull(jSONObject2);
                Intrinsics.checkNotNullParameter(mainActivity, "a");
                socialScreen2 = new PostFeedPage(mainActivity, jSONObject2);
            } else if (hashCode == 108698360 && str.equals("rooms")) {
                Intrinsics.checkNotNull(jSONObject2);
                socialScreen2 = new ChatView(mainActivity, jSONObject2);
            } else if (hashCode == 1434631203 && str.equals("settings")) {
                Intrinsics.checkNotNull(jSONObject2);
                socialScreen2 = new ProfileEditor(mainActivity, jSONObject2);
            } else {
                Intrinsics.checkNotNull(jSONObject2);
                socialScreen2 = new SocialScreen(mainActivity, jSONObject2);
            }
            this.currentPage = socialScreen2;
            FrameLayout frameLayout22 = this.slot;
            if (frameLayout22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slot");
                throw null;
            }
            frameLayout22.addView(socialScreen2.getOrBuildView());
            // Pending work is flushed at once only when viewState.dirty is set. Otherwise onShow
            // flushes it.
            if (this.viewState.dirty) {
                RoutePage routePage5 = this.currentPage;
                if (routePage5 != null) {
                    routePage5.flushPending();
                }
            }
            refreshTabs();
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions from the JSON calls pass through unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing before createRoot has built the bar. Each call throws away and rebuilds every
     * tab view, so badges and the highlight always reflect the current state and unread counts.
     */
    public final void refreshTabs() {
        if (this.tabs == null) {
            return;
        }
        // The previous wiggle is closed before its bell view is discarded, so at most one animator
        // is left from all the refreshes.
        WiggleAnimator wiggleAnimator = this.notificationWiggle;
        if (wiggleAnimator != null) {
            wiggleAnimator.close();
        }
        this.notificationWiggle = null;
        LinearLayout linearLayout2 = this.tabs;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
            throw null;
        }
        linearLayout2.removeAllViews();
        int i = 0;
        for (Object obj : tabNames) {
            int i2 = i + 1;
            if (i >= 0) {
                String str = (String) obj;
                MainActivity mainActivity = this.activity;
                FrameLayout frameLayout2 = new FrameLayout(mainActivity);
                // The selected tab is drawn in color -1 and every other tab in a second color. The
                // same color is used for the bell and its wiggle.
                final int n = JsonUtil.getString(this.state, "selected", "").equals(str) ? -1 : -4397829;
                String str2 = (String) tabIcons.get(i);
                ImageView tabIcon = com.google.android.gms.internal.play_billing.t1_2.s(n, mainActivity, new DispatchTask(this, 7, str), str2, str);
                frameLayout2.addView(tabIcon, new FrameLayout.LayoutParams(-1, com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 45)));
                if (Intrinsics.areEqual(str, "notifications")) {
                    // The notifications tab clears its standard icon and draws a separate 25-size
                    // bell, centered, so the wiggle animator can move the bell alone.
                    tabIcon.setImageDrawable(null);
                    final ImageView bellIcon = ViewFactory.icon(mainActivity, "notifications", 25, n);
                    ViewFactory.place(frameLayout2, bellIcon, 25, 25, 0, 0, 0, 0, 17, 120);
                    NotificationPrefs prefs = this.activity.getApp().notificationPrefs;
                    String userId = this.activity.getPrefs().getString("userId");
                    int n2 = JsonUtil.getInt("unreadNotificationsCount", this.activity.unreadCounts);
                    prefs.getClass();
                    // If a different user has logged in, the seen flag is reset. This way one
                    // user's viewing does not hide another user's new notifications.
                    if (!prefs.userId.equals(userId)) {
                        prefs.userId = userId;
                        prefs.seen = false;
                    }
                    // The wiggle needs a non-blank user id, more than zero unread notifications
                    // and no visit to the tab yet. If viewState.dirty is not set, the animator is
                    // created but not started, and the refresh from onShow creates and starts a
                    // new one.
                    if (!StringsKt.isBlank(userId) && n2 > 0 && !prefs.seen) {
                        final WiggleAnimator wiggleAnimator2 = new WiggleAnimator(bellIcon, n);
                        this.notificationWiggle = wiggleAnimator2;
                        if (this.viewState.dirty) {
                            wiggleAnimator2.running = true;
                            wiggleAnimator2.start();
                        }
                    }
                }
                // Unread count for the badge: friends and messages each read one counter, and
                // notifications adds unread gifts to unread notifications. Every other tab keeps
                // 0, which draws no badge.
                int hashCode = str.hashCode();
                int i3 = 0;
                if (hashCode != -600094315) {
                    if (hashCode != -462094004) {
                        if (hashCode == 1272354024 && str.equals("notifications")) {
                            i3 = JsonUtil.getInt("unreadGiftsCount", this.activity.unreadCounts) + JsonUtil.getInt("unreadNotificationsCount", this.activity.unreadCounts);
                        }
                    } else if (str.equals("messages")) {
                        i3 = JsonUtil.getInt("unreadMessageCount", this.activity.unreadCounts);
                    }
                } else if (str.equals("friends")) {
                    i3 = JsonUtil.getInt("unreadFriendCount", this.activity.unreadCounts);
                }
                if (i3 > 0) {
                    // Counts above 99 show as "99+". For example, 120 shows "99+" and 7 shows "7".
                    TextView badgeView = com.google.android.gms.internal.play_billing.t1_2.textView(mainActivity, i3 > 99 ? "99+" : String.valueOf(i3), 10.0f, true, -1);
                    badgeView.setGravity(17);
                    badgeView.setBackground(com.google.android.gms.internal.play_billing.t1_2.H(-14079703, com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 12)));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 22), com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 18), 8388661);
                    layoutParams.topMargin = com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 3);
                    frameLayout2.addView(badgeView, layoutParams);
                }
                LinearLayout linearLayout3 = this.tabs;
                if (linearLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabs");
                    throw null;
                }
                // A width of 0 with weight 1 gives all seven tabs equal shares of the bar's width.
                linearLayout3.addView(frameLayout2, new LinearLayout.LayoutParams(0, com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 45), 1.0f));
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        RoutePage routePage = this.currentPage;
        if (!(routePage instanceof SocialScreen)) {
            routePage = null;
        }
        SocialScreen socialScreen2 = (SocialScreen) routePage;
        if (socialScreen2 != null) {
            // After the bar is redrawn, a search child also updates its own friend badge.
            socialScreen2.updateFriendBadge();
        }
    }

    @Override // app.ui.RoutePage
    public final boolean canGoBack() {
        RoutePage routePage = this.currentPage;
        return routePage != null && routePage.canGoBack();
    }

    @Override // app.ui.RoutePage
    public final void dispose() {
        WiggleAnimator wiggleAnimator = this.notificationWiggle;
        if (wiggleAnimator != null) {
            wiggleAnimator.close();
        }
        this.notificationWiggle = null;
        hideSearchTutorial();
        onBuild();
        RoutePage routePage = this.currentPage;
        if (routePage != null) {
            routePage.resetBuild();
        }
        this.currentPage = null;
        super.dispose();
    }

    @Override // app.ui.RoutePage
    public final void onChildAttached(RoutePage routePage) {
        try {
            JSONObject jSONObject = routePage.state;
            if (JsonUtil.getBoolean("postCreated", jSONObject)) {
                if (!this.attached) {
                    this.state.put("selected", (Object) "posts");
                    this.state.put("posts.tab", (Object) "getNewPosts");
                    this.state.put("posts.createdPost", (Object) jSONObject.optJSONObject("createdPost"));
                    return;
                } else {
                    selectTab("posts", false);
                }
            }
            RoutePage routePage2 = this.currentPage;
            if (routePage2 != null) {
                routePage2.onChildAttached(routePage);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.ui.RoutePage
    public final void onShow() {
        RoutePage routePage = this.currentPage;
        if (routePage != null) {
            routePage.flushPending();
        }
        AnimationHolder animationHolder = this.tutorialAnimation;
        if (animationHolder != null) {
            Object obj = animationHolder.worker;
            ObjectAnimator objectAnimator = (ObjectAnimator) obj;
            Object obj2 = animationHolder.owner;
            if (((ImageButton) obj2).isAttachedToWindow() && !objectAnimator.isStarted()) {
                objectAnimator.start();
            }
        }
        refreshTabs();
    }

    @Override // app.ui.RoutePage
    public final void onHide() {
        WiggleAnimator wiggleAnimator = this.notificationWiggle;
        if (wiggleAnimator != null) {
            wiggleAnimator.stop();
        }
        AnimationHolder animationHolder = this.tutorialAnimation;
        if (animationHolder != null) {
            ((ObjectAnimator) animationHolder.worker).cancel();
            ((ImageButton) animationHolder.owner).setTranslationY(0.0f);
        }
        RoutePage routePage = this.currentPage;
        if (routePage != null) {
            routePage.ensureBuilt();
        }
    }

    @Override // app.ui.RoutePage
    public final void onBuild() {
        try {
            RoutePage routePage = this.currentPage;
            if (routePage != null) {
                JSONObject jSONObject = routePage.route;
                routePage.onBuild();
                this.state.put(JsonUtil.getString(jSONObject, "name", "") + ".tab", (Object) JsonUtil.getString(jSONObject, "tab", ""));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.ui.RoutePage
    public final LinearLayout createRoot() {
        try {
            super.createRoot();
            MainActivity mainActivity = this.activity;
            LinearLayout tabBar = com.google.android.gms.internal.play_billing.t1_2.I(mainActivity);
            tabBar.setBackgroundColor(-15819280);
            this.tabs = tabBar;
            LinearLayout root = getRoot();
            LinearLayout linearLayout = this.tabs;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabs");
                throw null;
            }
            com.google.android.gms.internal.play_billing.t1_2.d(root, linearLayout, -3, -3);
            this.slot = new FrameLayout(mainActivity);
            LinearLayout root2 = getRoot();
            FrameLayout frameLayout = this.slot;
            if (frameLayout != null) {
                root2.addView(frameLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                selectTab(JsonUtil.getString(this.state, "selected", "search"), false);
                if (!JsonUtil.getBoolean("launchPrompts", this.state)) {
                    this.state.put("launchPrompts", (Object) "1");
                    mainActivity.handler.postDelayed(new UiTask(11, this), 500L);
                }
                return getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("slot");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void hideSearchTutorial() {
        // Removes the tutorial animation and overlay if they exist and shows the search page's
        // filter button again. With no tutorial showing, it only clears fields that are already
        // null and sets the filter button to VISIBLE again. It is called before each tab rebuild,
        // on dispose and from the tutorial buttons.
        AnimationHolder animationHolder = this.tutorialAnimation;
        if (animationHolder != null) {
            animationHolder.close();
        }
        this.tutorialAnimation = null;
        FrameLayout frameLayout = this.tutorialOverlay;
        if (frameLayout != null) {
            FrameLayout frameLayout2 = this.slot;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slot");
                throw null;
            }
            frameLayout2.removeView(frameLayout);
        }
        this.tutorialOverlay = null;
        RoutePage routePage = this.currentPage;
        if (!(routePage instanceof SocialScreen)) {
            routePage = null;
        }
        SocialScreen socialScreen = (SocialScreen) routePage;
        if (socialScreen != null) {
            View view = socialScreen.filterButton;
            if (view != null) {
                view.setVisibility(0);
            }
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
