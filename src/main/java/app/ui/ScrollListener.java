/*
 * One scroll listener serves three targets, chosen by kind. Kind 0 loads older ChatView history
 * when a user scroll stops at the top. Kind 1 asks an OnlineUsersScreen to schedule a refresh on
 * every scroll callback. Any other kind drives a PagedListController's paging. target is cast to
 * the class its kind expects, so a mismatched pair fails with a ClassCastException at the first
 * callback.
 */
package app.ui;

import android.widget.AbsListView;
import android.widget.AdapterView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onScrollNoop(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private final void onScrollStateNoop(AbsListView absListView, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((OnlineUsersScreen) this.target).scheduleRefresh();
                return;
            default:
                ((PagedListController) this.target).maybeLoadMore();
                return;
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        switch (this.kind) {
            case 0:
                ChatView chatView = (ChatView) this.target;
                // The raw scroll state is stored on every change, whatever its value.
                chatView.pendingCount = i;
                if (i == 0) {
                    // State 0 is idle. If an automatic or smooth scroll, or a pending anchor, was
                    // active, the flags are cleared but no history loads, so only a user scroll
                    // that stops at the top triggers loading.
                    boolean busy = chatView.isAutoScrolling || chatView.isSmoothScrolling || chatView.pendingAnchor != null;
                    chatView.isAutoScrolling = false;
                    chatView.isSmoothScrolling = false;
                    if (!busy) {
                        AdapterView adapterView = chatView.messageList;
                        if (adapterView == null) {
                            /*
                            g7.i_2.j("list");
                            */
                            throw null;
                        }
                        // reached the top: load older messages
                        if (adapterView.getFirstVisiblePosition() == 0 && (true ^ chatView.messages.isEmpty()) && !chatView.historyComplete) {
                            chatView.loadHistory();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                return;
            default:
                PagedListController pagedListController = (PagedListController) this.target;
                // State 1 is touch scrolling. When a drag starts, onRefresh runs if set, the page
                // state's busy flag and position are reset, and then paging is checked.
                if (i == 1) {
                    kotlin.jvm.functions.Function0 actionCallback = pagedListController.onRefresh;
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                    ChatViewState chatViewState = pagedListController.pageState;
                    chatViewState.busy = false;
                    chatViewState.position = 0;
                    pagedListController.maybeLoadMore();
                    return;
                }
                return;
        }
    }
}
