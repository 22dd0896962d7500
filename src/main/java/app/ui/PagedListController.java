/*
 * Owns a ListView added to a RoutePage's root and fills it one page at a time. loadNextPage merges
 * the fetcher's parameters with an offset taken from pageState.index and calls the page's
 * operation. Two ListResponseHandlers tagged with the current generation receive the success and
 * the failure. maybeLoadMore asks for the next page as the list scrolls, reset bumps generation
 * and starts over from offset 0, and refresh pushes changes in items to the adapter.
 * requestInFlight allows only one request at a time.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** @brief
* Controller for a list view that loads its items page by page through a server operation. */
public final class PagedListController {

    public final RoutePage client;
    public final MainActivity activity;
    public final ChatViewState pageState;
    public final String operation;
    public final kotlin.jvm.functions.Function1 pageFetcher;
    public final kotlin.jvm.functions.Function1 transform;
    public final boolean enabled;
    public final boolean showLoading;
    public final kotlin.jvm.functions.Function1 onError;
    public final boolean keepScroll;
    public final boolean showDivider;
    public final TextView emptyView;
    /**
     * The adapter is built with this controller; removeItem and reset change this list and then
     * call refresh.
     */
    public final ArrayList<org.json.JSONObject> items;
    public final MessageListAdapter adapter;
    public final ListView list;
    /**
     * Incremented by reset and captured by each request's handlers at the moment the request is
     * sent.
     */
    public int generation;
    public boolean requestInFlight;
    public boolean append;
    /**
     * Set when refresh runs while the list is detached from its window.
     */
    public boolean needsRefresh;
    public kotlin.jvm.functions.Function0 onChanged;
    public kotlin.jvm.functions.Function0 onRefresh;

    public PagedListController(RoutePage client, String operation, kotlin.jvm.functions.Function1 pageProvider, int limit, kotlin.jvm.functions.Function1 transform, boolean enabled, boolean showLoading, boolean showDivider, boolean pullToDismiss, boolean keepScroll, kotlin.jvm.functions.Function1 errorCallback, int mask) {
        // Bits in mask choose defaults in place of arguments. Bit 8 picks limit by operation, so
        // getUserPosts gives 8 and an unknown operation gives 15. Bit 0x10 installs a transform
        // that reads userId, and bits 0x20 and 0x40 force enabled and showLoading to true.
        if ((mask & 8) != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
            switch (operation) {
                case "getFavoriteMessageThreads":
                    limit = 25;
                    break;
                case "getMessageThreads":
                    limit = 25;
                    break;
                case "getUserPosts":
                    limit = 8;
                    break;
                case "getFriendRequestsv2":
                    limit = 20;
                    break;
                case "getFriendsListv2":
                    limit = 20;
                    break;
                default:
                    limit = 15;
                    break;
            }
        }
        if ((mask & 0x10) != 0) {
            transform = item -> json.JsonUtil.getString((JSONObject) item, "userId", "");
        }
        if ((mask & 0x20) != 0) {
            enabled = true;
        }
        if ((mask & 0x40) != 0) {
            showLoading = true;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        // Bits 0x80, 0x100 and 0x200 turn on showDivider, pullToDismiss and keepScroll whatever
        // was passed; a clear bit keeps the argument.
        final boolean showDivider2 = (mask & 0x80) != 0 || showDivider;
        final boolean pullToDismiss2 = (mask & 0x100) != 0 || pullToDismiss;
        final boolean keepScroll2 = (mask & 0x200) != 0 || keepScroll;
        this.client = client;
        this.operation = operation;
        this.pageFetcher = pageProvider;
        this.transform = transform;
        this.enabled = enabled;
        this.showLoading = showLoading;
        this.showDivider = showDivider2;
        this.keepScroll = keepScroll2;
        this.onError = errorCallback;
        this.activity = client.activity;
        this.items = new ArrayList<>();
        final ListView list = new ListView(this.activity);
        list.setDivider(null);
        list.setCacheColorHint(0);
        this.list = list;
        this.pageState = new ChatViewState(limit);
        final MainActivity activity = this.activity;
        // The empty view gets the localized "loading" text and 24 from C only when showLoading is
        // set; otherwise it gets empty text and 0.
        final TextView d = com.google.android.gms.internal.play_billing.t1_2.S(activity, showLoading ? activity.localize("loading") : "", 16.0f, 0, 12);
        com.google.android.gms.internal.play_billing.t1_2.C(d, showLoading ? 24 : 0);
        // 17 is Gravity.CENTER.
        d.setGravity(17);
        this.emptyView = d;
        this.adapter = new MessageListAdapter(2, this);
        list.setAdapter(this.adapter);
        list.addOnAttachStateChangeListener(new AttachStateListener(2, this));
        com.google.android.gms.internal.play_billing.t1_2.d(client.getRoot(), this.emptyView, -3, -3);
        // setEmptyView makes the ListView show this text view in its place while the adapter is
        // empty.
        list.setEmptyView(this.emptyView);
        // -1 with height 0 and weight 1 makes the list match the root's width and take the
        // remaining height.
        client.getRoot().addView(list, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        list.setOnScrollListener(new ScrollListener(2, this));
        if (pullToDismiss2) {
            final kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
            // ref starts empty and is shared with the listener.
            list.setOnTouchListener(new PullToDismissListener(ref, this));
        }
        // The first page is requested from the constructor, but it goes out only if the RoutePage
        // is already attached.
        this.loadNextPage();
    }


    public final void refresh() {
        // A detached list is marked for refresh, but the adapter is still notified at once.
        if (!this.list.isAttachedToWindow()) {
            this.needsRefresh = true;
        }
        this.adapter.notifyDataSetChanged();
        final kotlin.jvm.functions.Function0 onChanged = this.onChanged;
        if (onChanged != null) {
            onChanged.invoke();
        }
    }

    public final void loadNextPage() {
        if (this.requestInFlight) {
            return;
        }
        final ChatViewState pageState = this.pageState;
        // pageState.enabled blocks further pages, and nothing is sent while the client page is
        // detached. requestInFlight stays false in both cases, so a later call can try again.
        if (pageState.enabled || !this.client.attached) {
            return;
        }
        this.requestInFlight = true;
        // Without showLoading, the placeholder is blanked for the request, so an empty list shows
        // nothing while it loads.
        if (!this.showLoading) {
            final TextView emptyView = this.emptyView;
            emptyView.setText("");
            com.google.android.gms.internal.play_billing.t1_2.C(emptyView, 0);
        }
        final int generation = this.generation;
        // The fetcher's map comes first, so the offset entry overwrites any offset key it returns;
        // for example, index 25 sends offset "25".
        final Map w = kotlin.collections.MapsKt.plus((Map) this.pageFetcher.invoke(pageState.index), kotlin.collections.MapsKt.mapOf(new kotlin.Pair("offset", String.valueOf(this.pageState.index))));
        final ListResponseHandler onSuccess = new ListResponseHandler(this, generation, 0);
        final ListResponseHandler onFailure = new ListResponseHandler(this, generation, 1);
        RoutePage.requestWithCallbacks(this.client, this.operation, w, null, onSuccess, onFailure, 12);
    }

    public final void maybeLoadMore() {
        final ListView list = this.list;
        if (!list.isAttachedToWindow() || this.pageState.busy) {
            return;
        }
        final ArrayList items = this.items;
        // More is loaded only when the list is empty or the last visible row is within 3 of the
        // end. With 25 items, position 22 or later triggers a page and position 21 does not.
        if (!items.isEmpty() && list.getLastVisiblePosition() < items.size() - 3) {
            return;
        }
        this.loadNextPage();
    }

    public final void reset(final boolean append) {
        // Gives the new request a generation that no earlier request carries.
        ++this.generation;
        final ChatViewState pageState = this.pageState;
        pageState.index = 0;
        pageState.enabled = false;
        pageState.busy = false;
        pageState.position = 0;
        // Clearing requestInFlight lets loadNextPage send at once, even if an older request has
        // not answered.
        this.requestInFlight = false;
        this.append = append;
        // With append true, the old items stay in the list and nothing is refreshed here.
        if (!append) {
            this.items.clear();
            this.refresh();
        }
        final MainActivity activity = this.activity;
        String localize = "";
        if (this.showLoading) {
            localize = activity.localize("loading");
        }
        this.emptyView.setText(localize);
        this.loadNextPage();
    }

    public final void removeItem(final JSONObject o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "item");
        // JSONObject does not override equals, so remove takes out only this very instance.
        this.items.remove(o);
        this.refresh();
    }

}
