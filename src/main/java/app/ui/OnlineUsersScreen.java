/*
 * Page that lists the users online in the room named by its page id. createRoot builds the title
 * bar, a loading/empty label and a ListView backed by MessageListAdapter kind 1, then requests the
 * users with OnlineUsersCallback kinds 0 and 1. The users list, displayLimit and loading are
 * shared with that callback. A refresh runnable is posted to the list after data changes and on
 * show, and it is removed on hide and dispose.
 */
package app.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.ConverterUtils;
import json.JsonUtil;
import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineUsersScreen extends RoutePage {
   /**
    * How many users the list shows; each update here keeps it no larger than users.size().
    */
   public int displayLimit;
   /**
    * Stops createRoot from starting a second request while one is running; the callback clears it.
    */
   public boolean loading;
   public ListView listView;
   public MessageListAdapter adapter;
   public TextView empty;
   public final ArrayList users = new ArrayList<>();
   public final UiTask refreshRunnable = new UiTask(13, this);

   public OnlineUsersScreen(MainActivity activity, JSONObject object) throws JSONException {
      super(activity, object);
   }

   @Override
   public final void dispose() {
      // onHide removes the pending refresh, so none runs after disposal.
      this.onHide();
      super.dispose();
   }

   @Override
   public final void onChildAttached(RoutePage page) {
      // When a child page's state names a blockedUserId, that user is removed here, with
      // JsonFilter kind 0 doing the matching.
      String blockedUserId = JsonUtil.getString(page.state, "blockedUserId", "");
      if (!kotlin.text.StringsKt.isBlank(blockedUserId)) {
         JsonFilter filter = new JsonFilter(0, blockedUserId);
         ArrayList users = this.users;
         if (kotlin.collections.CollectionsKt.removeAll(users, filter)) {
            // The limit shrinks with the list: a limit of 15 with 14 users left becomes 14. Notify
            // and refresh run only when something was removed.
            this.displayLimit = Math.min(this.displayLimit, users.size());
            BaseAdapter adapter = this.adapter;
            adapter.notifyDataSetChanged();
            this.scheduleRefresh();
         }
      }
   }

   @Override
   public final void onHide() {
      View list = this.listView;
      // listView is null until createRoot runs, so hiding before the page is built does nothing.
      if (list != null) {
         list.removeCallbacks(this.refreshRunnable);
      }
   }

   @Override
   public final void onShow() {
      // The same null guard applies here, because scheduleRefresh uses the list directly.
      if (this.listView != null) {
         this.scheduleRefresh();
      }
   }

   @Override
   public final LinearLayout createRoot() {
      super.createRoot();
      this.buildTitleBar("online", kotlin.collections.CollectionsKt.emptyList());
      // State is reset on every build, so a rebuilt root starts with an empty list and a limit of
      // zero.
      this.users.clear();
      this.displayLimit = 0;
      this.loading = false;
      String loadingText = this.translate("loading");
      MainActivity activity = this.activity;
      TextView emptyView = com.google.android.gms.internal.play_billing.t1_2.S(activity, loadingText, 0.0F, 0, 14);
      com.google.android.gms.internal.play_billing.t1_2.C(emptyView, 24);
      emptyView.setGravity(17);
      this.empty = emptyView;
      LinearLayout root = this.getRoot();
      com.google.android.gms.internal.play_billing.t1_2.d(root, this.empty, -3, -3);
      ListView list = new ListView(activity);
      list.setDivider(null);
      list.setCacheColorHint(0);
      this.listView = list;
      MessageListAdapter adapter = this.adapter = new MessageListAdapter(1, this);
      this.listView.setAdapter(adapter);
      // The list shows this label while the adapter has no items, so the loading text stays
      // visible until users arrive.
      this.listView.setEmptyView(this.empty);
      // Full width, zero height and weight 1, so the list takes the space left under the title bar
      // and label.
      this.getRoot().addView(this.listView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
      this.listView.setOnScrollListener(new ScrollListener(1, this));
      // loading was set to false just above, so a build always starts one request; the flag then
      // blocks others until a callback clears it.
      if (!this.loading) {
         this.loading = true;
         this.empty.setText(this.translate("loading"));
         // Clears any click handler, clickability and foreground the label may carry, so it cannot
         // be tapped while loading.
         this.empty.setOnClickListener(null);
         this.empty.setClickable(false);
         this.empty.setForeground(null);
         RoutePage.requestWithCallbacks(
            this,
            "getOnlinePublicChatUsers",
            ConverterUtils.singleEntry("room", this.getId()),
            null,
            new OnlineUsersCallback(this, 0),
            new OnlineUsersCallback(this, 1),
            12
         );
      }
      return this.getRoot();
   }

   public final void scheduleRefresh() {
      View list = this.listView;
      UiTask refresh = this.refreshRunnable;
      // Removing before posting means repeated calls leave one pending refresh instead of stacking
      // several.
      list.removeCallbacks(refresh);
      this.listView.post(refresh);
   }
}
