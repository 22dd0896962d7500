package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.ConverterUtils;
import app.codec.WireCodec;
import kotlin.collections.CollectionsKt;
import kotlin.Triple;
import json.JsonUtil;
import kotlin.jvm.internal.Ref;
import kotlin.Pair;
/*
import app.model.TabItem;
*/
import android.app.NotificationManager;
import prefs.NotificationPrefs;
import kotlin.jvm.internal.Intrinsics;
/*
import app.runtime.StringRef;
*/
import widget.SwipeGroup;
import views.ViewFactory;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialScreen extends RoutePage {

    public final SwipeGroup pool;
    public PagedListController list;
    public TabBarLayout tabBar;

    public SearchFabLayout searchPanel;
    /** The search panel's filter button, which the search tutorial hides while it shows its copy. */
    public View filterButton;
    /** Tracks the search criteria used for the last search request, to detect changes on re-attach */
    public String searchQuery;
    public long timestamp;

    public SocialScreen(MainActivity mainActivity, JSONObject jSONObject) throws JSONException {
        super(mainActivity, jSONObject);
        Intrinsics.checkNotNullParameter(mainActivity, "a");
        this.pool = new SwipeGroup(18);
        this.searchQuery = "";
    }

    /**
     * Writes the tab into the route before anything else, because loadTabContent reads "tab" back
     * from the route to pick the list operation.
     */
    public static final void setTab(app.ui.SocialScreen socialScreen, String str) {
        try {
            socialScreen.route.put("tab", str);
            // Cancels requests still pending for the previous tab before its views are cleared and
            // the new tab is built.
            Iterator it = socialScreen.pendingRequests.iterator();
            while (it.hasNext()) {
                ((CancellableRequest) it.next()).cancel();
            }
            socialScreen.getRoot().removeAllViews();
            socialScreen.loadTabContent();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Removes a request object from the displayed list and decrements the unread badge count
     */
    public final void removeRequest(JSONObject jSONObject) {
        try {
            PagedListController pagedListController = this.list;
            // Does nothing unless the object is currently in the list, so a repeated call for the
            // same object cannot decrement the count twice.
            if (pagedListController == null || pagedListController.items == null || !pagedListController.items.contains(jSONObject)) {
                return;
            }
            PagedListController pagedListController2 = this.list;
            if (pagedListController2 != null) {
                pagedListController2.removeItem(jSONObject);
            }
            MainActivity mainActivity = this.activity;
            JSONObject jSONObject2 = mainActivity.unreadCounts;
            int i = JsonUtil.getInt("unreadFriendCount", jSONObject2);
            int i2 = i - 1;
            // Clamps at zero. A stored count of 0 stays 0 rather than becoming -1.
            if (i2 < 0) {
                i2 = 0;
            }
            jSONObject2.put("unreadFriendCount", i2);
            updateFriendBadge();
            // The page on top may be a different page from this one, so its badge is refreshed
            // too.
            RoutePage topPage = mainActivity.getTopPage();
            if (topPage instanceof MainTabsPage) {
                ((MainTabsPage) topPage).refreshTabs();
            } else if (topPage instanceof SocialScreen) {
                ((SocialScreen) topPage).updateFriendBadge();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reloads the search results with the current search criteria
     */
    public final void refreshSearch() {
        PagedListController pagedListController = this.list;
        if (Intrinsics.areEqual(pagedListController != null ? pagedListController.operation : null, "search")) {
            // Records the criteria before resetting, so the next comparison in onChildAttached
            // sees them as current and does not reload again.
            this.searchQuery = buildSearchQuery();
            resetStateUpTree();
            PagedListController pagedListController2 = this.list;
            if (pagedListController2 != null) {
                pagedListController2.reset(false);
            }
        }
    }

    /**
     * Loads and displays the profile for this page's user
     */
    public final void loadProfile() {
        NavigationAction2 navigationAction2 = new NavigationAction2(this, 0);
        List listOf = CollectionsKt.listOf(new Pair("ellipsis_vertical", navigationAction2));
        buildTitleBar("", listOf);
        LinearLayout linearLayoutAddScrollColumnDefault$default = RoutePage.addScrollColumnDefault$default(this, 0, 2);
        View progressBar = new ProgressBar(this.activity);
        t1_2.d(linearLayoutAddScrollColumnDefault$default, progressBar, -3, -3);
        RoutePage.requestWithCallbacks$default(this, "getProfile", ConverterUtils.singleEntry("profileId", getId()), null, null, new UiCallback(linearLayoutAddScrollColumnDefault$default, 6, this), 28);
    }

    /**
     * Joins the three search prefs in a fixed order with "|", e.g. "a|b|c". A change to any one of
     * them gives a different string and triggers a reload.
     */
    public final String buildSearchQuery() {
        MainActivity mainActivity = this.activity;
        return CollectionsKt.joinToString(CollectionsKt.listOf(mainActivity.getPrefs().getString("searchAges"), mainActivity.getPrefs().getString("searchGenders"), mainActivity.getPrefs().getString("searchCountries")), "|", "", "", -1, "...", null);
    }

    /** The profile's user id, which is this page's route id (the name some callers use). */
    public final String getUserId() {
        return getId();
    }

    public final String pageContext() {
        return getId();
    }

    public final void updateFriendBadge() {
        // Only the friends route builds a tab bar with the "getFriendRequestsv2" tab, so on other
        // routes this does nothing.
        TabBarLayout tabBarLayout = this.tabBar;
        if (tabBarLayout != null) {
            int i = JsonUtil.getInt("unreadFriendCount", this.activity.unreadCounts);
            BadgeItem badgeItem2 = (BadgeItem) tabBarLayout.tabs.get("getFriendRequestsv2");
            if (badgeItem2 != null) {
                String str = badgeItem2.label;
                TextView textView = badgeItem2.countView;
                // Counts above 99 show "99+", and negative counts show "0". A count of 0 or less
                // hides the badge (8 is GONE, 0 is VISIBLE).
                textView.setText(i > 99 ? "99+" : String.valueOf(i >= 0 ? i : 0));
                textView.setVisibility(i <= 0 ? 8 : 0);
                // Screen readers hear the label alone when there is nothing unread, and "label, 3"
                // when three requests are unread.
                badgeItem2.view.setContentDescription(i > 0 ? str + ", " + i : str);
            }
        }
    }

    @Override
    public final boolean canGoBack() {
        // Consumes the back press only to collapse an expanded search panel. Otherwise it returns
        // false and the back press is left unhandled here.
        SearchFabLayout searchFabLayout = this.searchPanel;
        if (searchFabLayout == null || !searchFabLayout.getExpanded()) {
            return false;
        }
        SearchFabLayout searchFabLayout2 = this.searchPanel;
        if (searchFabLayout2 != null) {
            searchFabLayout2.collapse();
        }
        return true;
    }

    @Override
    public final void onChildAttached(RoutePage routePage) {
        Object obj;
        try {
            JSONObject jSONObject = routePage.route;
            JSONObject jSONObject2 = routePage.state;
            // The returning child page reports its outcome through its own route and state. Those
            // outcomes are applied only while this page is attached.
            if (this.attached) {
                PagedListController pagedListController = this.list;
                if (Intrinsics.areEqual(pagedListController != null ? pagedListController.operation : null, "search")) {
                    String strBuildSearchQuery = buildSearchQuery();
                    // Reloads only when the search prefs changed while the child page was open.
                    if (!Intrinsics.areEqual(this.searchQuery, strBuildSearchQuery)) {
                        refreshSearch();
                    }
                }
                String string = JsonUtil.getString(jSONObject2, "blockedUserId", "");
                // An empty id means no one was blocked, so the list is left alone.
                if (string.length() > 0) {
                    PagedListController pagedListController2 = this.list;
                    if (pagedListController2 != null && pagedListController2.items != null) {
                        Iterator itIterator = pagedListController2.items.iterator();
                        ArrayList arrayList = new ArrayList();
                        while (itIterator.hasNext()) {
                            Object next = itIterator.next();
                            if (JsonUtil.getString((JSONObject) next, "userId", "").equals(string)) {
                                arrayList.add(next);
                            }
                        }
                        // Matches are collected first and then removed from a copy, so items is
                        // never modified while it is being iterated.
                        Iterator it = CollectionsKt.toList(arrayList).iterator();
                        while (it.hasNext()) {
                            JSONObject jSONObject3 = (JSONObject) it.next();
                            PagedListController pagedListController3 = this.list;
                            if (pagedListController3 != null) {
                                pagedListController3.removeItem(jSONObject3);
                            }
                        }
                    }
                }
                JSONObject jSONObject4 = this.route;
                // Returning from a chat marked read clears the unread count on the first thread
                // whose userId matches the chat page's id.
                if (JsonUtil.getString(jSONObject4, "name", "").equals("messages") && JsonUtil.getString(jSONObject, "name", "").equals("chat") && JsonUtil.getBoolean("read", jSONObject2)) {
                    PagedListController pagedListController4 = this.list;
                    if (pagedListController4 != null && pagedListController4.items != null) {
                        Iterator it2 = pagedListController4.items.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it2.next();
                            if (JsonUtil.getString((JSONObject) obj, "userId", "").equals(routePage.getId())) {
                                break;
                            }
                        }
                        JSONObject jSONObject5 = (JSONObject) obj;
                        if (jSONObject5 != null) {
                            jSONObject5.put("unreadCount", 0);
                            // The preview is copied only when the chat supplied one, so an
                            // existing lastMessage is not overwritten with an empty string.
                            if (jSONObject2.has("threadPreview")) {
                                jSONObject5.put("lastMessage", JsonUtil.getString(jSONObject2, "threadPreview", ""));
                            }
                            PagedListController pagedListController5 = this.list;
                            if (pagedListController5 != null) {
                                pagedListController5.refresh();
                            }
                        }
                    }
                }
                // After a gift is sent the whole profile is rebuilt from a fresh request, not
                // patched in place.
                if (JsonUtil.getString(jSONObject4, "name", "").equals("profile") && JsonUtil.getString(jSONObject, "name", "").equals("gifts") && JsonUtil.getBoolean("giftSent", jSONObject2)) {
                    getRoot().removeAllViews();
                    loadProfile();
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onHide() {
        this.pool.release();
    }

    @Override
    public final void onShow() {
        updateFriendBadge();
        PagedListController pagedListController = this.list;
        // Restarts from the first page only when the list is empty and no request is in flight, so
        // a load already running is never duplicated.
        if (pagedListController == null || !pagedListController.items.isEmpty() || pagedListController.requestInFlight) {
            return;
        }
        ChatViewState chatViewState = pagedListController.pageState;
        chatViewState.busy = false;
        chatViewState.position = 0;
        pagedListController.loadNextPage();
    }

    @Override
    public final LinearLayout createRoot() {
        super.createRoot();
        // The route name selects the layout: a profile, a username search bar, or a tabbed list.
        String string = JsonUtil.getString(this.route, "name", "");
        String str = "username";
        if (string.equals("profile")) {
            loadProfile();
        } else {
            if (string.equals(str)) {
                MainActivity mainActivity = this.activity;
                LinearLayout linearLayoutI = t1_2.I(mainActivity);
                linearLayoutI.setBackgroundColor(-14079703);
                NavigationAction2 navigationAction23 = new NavigationAction2(this, 14);
                t1_2.d(linearLayoutI, t1_2.s(-1, mainActivity, navigationAction23, "arrow_back", "back"), 48, 56);
                // The field starts with the query kept in this page's state.
                SafeEditText safeEditTextQ = t1_2.editText(mainActivity, str, JsonUtil.getString(this.state, "query", ""), false, 12);
                safeEditTextQ.setTextColor(-1);
                safeEditTextQ.setBackgroundTintList(null);
                safeEditTextQ.setBackground(null);
                linearLayoutI.addView(safeEditTextQ, new LinearLayout.LayoutParams(0, -2, 1.0f));
                View viewS = t1_2.s(-1, mainActivity, new SessionKeyProvider(0), "search", "search");
                t1_2.d(linearLayoutI, viewS, 48, 56);
                t1_2.d(getRoot(), linearLayoutI, -3, -3);
                viewS.setOnClickListener(new ProfileSearchClickListener(this, safeEditTextQ, 1));
            } else {
                loadTabContent();
            }
        }
        return getRoot();
    }

    public final void loadTabContent() {
        TabBarLayout tabBarLayoutShowPicker;
        JSONObject jSONObject = this.route;
        String string = JsonUtil.getString(jSONObject, "name", "");
        Ref.ObjectRef stringRef = new Ref.ObjectRef();
        stringRef.element = JsonUtil.getString(jSONObject, "tab", "");
        MainActivity mainActivity = this.activity;
        if (string.equals("notifications")) {
            NotificationPrefs notificationPrefs = this.activity.getApp().notificationPrefs;
            String string2 = this.activity.getPrefs().getString("userId");
            if (!notificationPrefs.userId.equals(string2)) {
                notificationPrefs.userId = string2;
                notificationPrefs.seen = false;
            }
            notificationPrefs.seen = true;
        }
        // With no tab in the route, each route name gets its default operation. Unknown names fall
        // back to "search".
        if (((CharSequence) stringRef.element).length() == 0) {
            String defaultTab;
            switch (string) {
                case "friends":
                    defaultTab = "getFriendsListv2";
                    break;
                case "messages":
                    defaultTab = "getMessageThreads";
                    break;
                case "blocked":
                    defaultTab = "getBlockedUsers";
                    break;
                case "notifications":
                    defaultTab = "getNotifications";
                    break;
                default:
                    defaultTab = "search";
                    break;
            }
            stringRef.element = defaultTab;
        }
        // Each hash branch is confirmed with equals, so a colliding name gets no tab bar. Routes
        // other than friends, notifications and messages end up with a null tabBar.
        int iHashCode2 = string.hashCode();
        if (iHashCode2 == -600094315) {
            if (string.equals("friends")) {
                Triple[] tabItemArr = new Triple[2];
                NavigationAction2 navigationAction23 = new NavigationAction2(this, 4);
                tabItemArr[0] = new Triple("getFriendsListv2", "person", navigationAction23);
                tabItemArr[1] = new Triple("getFriendRequestsv2", "person_add", new NavigationAction2(this, 5));
                tabBarLayoutShowPicker = WireCodec.showPicker(this, CollectionsKt.listOf(tabItemArr), (String) stringRef.element);
            } else {
                tabBarLayoutShowPicker = null;
            }
        } else if (iHashCode2 != -462094004) {
            if (iHashCode2 == 1272354024 && string.equals("notifications")) {
                tabBarLayoutShowPicker = WireCodec.showPicker(this, CollectionsKt.listOf(new Triple("getNotifications", "heart", new NavigationAction2(this, 6)), new Triple("getGiftNotifications", "gift", new NavigationAction2(this, 7)), new Triple("getViewNotifications", "eye", new NavigationAction2(this, 8))), (String) stringRef.element);
            } else {
                tabBarLayoutShowPicker = null;
            }
        } else {
            if (string.equals("messages")) {
                tabBarLayoutShowPicker = WireCodec.showPicker(this, CollectionsKt.listOf(new Triple("getMessageThreads", "mail", new NavigationAction2(this, 15)), new Triple("getFavoriteMessageThreads", "star", new NavigationAction2(this, 3))), (String) stringRef.element);
            } else {
                tabBarLayoutShowPicker = null;
            }
        }
        this.tabBar = tabBarLayoutShowPicker;
        updateFriendBadge();
        ArrayList arrayList = new ArrayList();
        // The blocked route has no refresh action, and only the search tab gets the options
        // action.
        if (!string.equals("blocked")) {
            NavigationAction2 navigationAction24 = new NavigationAction2(this, 9);
            arrayList.add(new Pair("refresh", navigationAction24));
        }
        if (Intrinsics.areEqual(stringRef.element, "search")) {
            NavigationAction2 navigationAction25 = new NavigationAction2(this, 10);
            arrayList.add(new Pair("options", navigationAction25));
        }
        if (string.equals("friends")) {
            NavigationAction2 navigationAction26 = new NavigationAction2(this, 11);
            arrayList.add(new Pair("search", navigationAction26));
            NavigationAction2 navigationAction27 = new NavigationAction2(this, 16);
            arrayList.add(new Pair("share_social", navigationAction27));
        }
        // Embedded routes sit inside another page and do not build their own title bar.
        if (!JsonUtil.getBoolean("embedded", this.route)) {
            buildTitleBar(Intrinsics.areEqual(stringRef.element, "search") ? "search" : string, arrayList);
        }
        if (Intrinsics.areEqual(stringRef.element, "search")) {
            WeakReference weakReference = PushService.activityRef;
            Intrinsics.checkNotNullParameter(mainActivity, "context");
            // The banner asking for notification permission appears only on the search tab, and
            // only while notifications are disabled.
            if (!mainActivity.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
                LinearLayout linearLayoutProtected_setPadding = t1_2.I(mainActivity);
                linearLayoutProtected_setPadding.setPadding(t1_2.n(mainActivity, 14), t1_2.n(mainActivity, 6), t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 6));
                linearLayoutProtected_setPadding.setMinimumHeight(t1_2.n(mainActivity, 56));
                linearLayoutProtected_setPadding.setBackgroundColor(1023449855);
                linearLayoutProtected_setPadding.addView(t1_2.S(mainActivity, translate("notification_permission_message"), 14.0f, 0, 12), new LinearLayout.LayoutParams(0, -2, 1.0f));
                NavigationAction2 navigationAction28 = new NavigationAction2(this, 17);
                View viewCreateButton = ViewFactory.createButton(-16746284, 4, mainActivity, navigationAction28, "notification_permission_enable");
                viewCreateButton.setPadding(t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 4), t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 4));
                viewCreateButton.setBackground(t1_2.H(-16746284, t1_2.n(mainActivity, 24)));
                t1_2.d(linearLayoutProtected_setPadding, viewCreateButton, 96, 36);
                t1_2.d(getRoot(), linearLayoutProtected_setPadding, -3, -3);
            }
        }
        // The invite button is shown on the friends route except on the requests tab.
        if (string.equals("friends") && !Intrinsics.areEqual(stringRef.element, "getFriendRequestsv2")) {
            LinearLayout linearLayoutI = t1_2.I(this.activity);
            linearLayoutI.setPadding(t1_2.n(mainActivity, 18), t1_2.n(mainActivity, 20), t1_2.n(mainActivity, 18), t1_2.n(mainActivity, 8));
            NavigationAction2 navigationAction29 = new NavigationAction2(this, 18);
            t1_2.d(linearLayoutI, ViewFactory.createButton(0, 6, mainActivity, navigationAction29, "invite_friends"), -1, 48);
            t1_2.d(getRoot(), linearLayoutI, -3, -3);
        }
        // True only on the notifications route for a user who is not premium and when the further
        // check returns false. When true, the list is shown behind a locked overlay.
        boolean z = string.equals("notifications") && !this.activity.getPrefs().isPremium() && !com.google.android.gms.internal.auth.b_2.m(this.activity, "viewsEnabled", "1");
        // Sets the baseline for later comparisons before the list makes its first search request.
        if (Intrinsics.areEqual(stringRef.element, "search")) {
            this.searchQuery = buildSearchQuery();
        }
        PagedListController pagedListController = new PagedListController(this, (String) stringRef.element, new UiCallback(stringRef, 7, this), 0, new JsonFilter(1, string), !string.equals("notifications"), (string.equals("notifications") || Intrinsics.areEqual(stringRef.element, "getFavoriteMessageThreads")) ? false : true, !Intrinsics.areEqual(stringRef.element, "getFavoriteMessageThreads"), false, false, new ItemViewFactory(string, this, stringRef, z), 776);
        this.list = pagedListController;
        if (string.equals("messages")) {
            pagedListController.onRefresh = new NavigationAction2(this, 19);
        }
        if (z) {
            PagedListController pagedListController2 = this.list;
            Intrinsics.checkNotNull(pagedListController2);
            AdapterView adapterView = pagedListController2.list;
            String operation = (String) stringRef.element;
            Intrinsics.checkNotNullParameter(adapterView, "list");
            Intrinsics.checkNotNullParameter(operation, "operation");
            FrameLayout frameLayout = new FrameLayout(this.activity);
            int contentColor = this.activity.getContentColor();
            BlurView blurView = new BlurView(this.activity, contentColor);
            // A view can have only one parent, so the list is removed from the root before it is
            // re-parented into the blur container.
            getRoot().removeView((View) adapterView);
            blurView.addView((View) adapterView, new FrameLayout.LayoutParams(-1, -1));
            // The empty view moves with the list, detached from whatever parent it had, so it also
            // sits under the overlay.
            View emptyView = adapterView.getEmptyView();
            if (emptyView != null) {
                ViewParent parent = emptyView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(emptyView);
                }
                blurView.addView(emptyView, new FrameLayout.LayoutParams(-1, -2, 48));
            }
            frameLayout.addView(blurView, new FrameLayout.LayoutParams(-1, -1));
            FrameLayout frameLayout2 = new FrameLayout(this.activity);
            // The overlay is clickable, so touches stop here and do not reach the blurred list
            // underneath.
            frameLayout2.setClickable(true);
            ColorDrawable colorDrawable = new ColorDrawable(1711276032);
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            int[] iArr = {0, -1};
            frameLayout2.setBackground(new LayerDrawable(new Drawable[]{colorDrawable, new GradientDrawable(orientation, iArr)}));
            // The text key and the value passed to the dispatched task depend on the tab. Any
            // operation other than gifts or views gets the likes pair.
            Pair pair = operation.equals("getGiftNotifications") ? new Pair("see_who_gifted_you", "gifts") : operation.equals("getViewNotifications") ? new Pair("see_who_visited_you", "views") : new Pair("see_who_likes_you", "likes");
            String str = (String) pair.getFirst();
            String str2 = (String) pair.getSecond();
            Button buttonCreateButton = ViewFactory.createButton(0, 6, this.activity, new DispatchTask(this, 8, str2), str);
            buttonCreateButton.setTextSize(20.0f);
            buttonCreateButton.setGravity(17);
            buttonCreateButton.setMinHeight(t1_2.n(mainActivity, 56));
            buttonCreateButton.setMinimumHeight(t1_2.n(mainActivity, 56));
            buttonCreateButton.setElevation(t1_2.n(mainActivity, 3));
            buttonCreateButton.setPadding(t1_2.n(mainActivity, 16), t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 16), t1_2.n(mainActivity, 12));
            Drawable drawable = this.activity.getDrawable(R.drawable.ic_lock_closed);
            Intrinsics.checkNotNull(drawable);
            // Mutated before tinting so the tint applies only to this copy of the lock icon.
            Drawable drawableMutate = drawable.mutate();
            drawableMutate.setTint(-1);
            drawableMutate.setBounds(0, 0, t1_2.n(mainActivity, 21), t1_2.n(mainActivity, 21));
            buttonCreateButton.setCompoundDrawablesRelative(null, null, drawableMutate, null);
            buttonCreateButton.setCompoundDrawablePadding(t1_2.n(mainActivity, 8));
            // The side margin is a twentieth of the screen width. A 400dp-wide screen gives 20dp
            // on each side.
            int iN = t1_2.n(this.activity, this.activity.getResources().getConfiguration().screenWidthDp / 20);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 48);
            layoutParams.setMargins(iN, t1_2.n(mainActivity, 35), iN, 0);
            frameLayout2.addView(buttonCreateButton, layoutParams);
            frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(-1, -1));
            // Zero height with weight 1 lets the overlay fill the space left in the root.
            getRoot().addView(frameLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        }
        // The search panel is created only for the search tab, after the list exists, because it
        // is attached to that list's view.
        if (Intrinsics.areEqual(stringRef.element, "search")) {
            NavigationAction2 navigationAction210 = new NavigationAction2(this, 1);
            NavigationAction2 navigationAction211 = new NavigationAction2(this, 2);
            this.searchPanel = new SearchFabLayout(this.activity, navigationAction210, navigationAction211);
            this.filterButton = this.searchPanel.filterButton;
            PagedListController pagedListController3 = this.list;
            Intrinsics.checkNotNull(pagedListController3);
            ListView listView = pagedListController3.list;
            SearchFabLayout searchFabLayout2 = this.searchPanel;
            Intrinsics.checkNotNull(searchFabLayout2);
            ViewFactory.attach(this, listView, searchFabLayout2, 168);
        }
    }

    /**
     * Throws the given throwable unchanged, including checked ones like JSONException, without
     * wrapping or declaring it. Type erasure lets the cast pass, so this never returns normally;
     * the "throw rethrow(th)" form only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
