/*
 * Handles the outcome of one paged list request for a PagedListController: mode 0 receives a
 * failure Throwable and any other mode receives a Reply. Both paths compare requestId with the
 * controller's generation first, so a response to a superseded request changes nothing. A usable
 * reply has its JSON items filtered and deduplicated and then appended to the controller's items.
 * The handler then updates the ChatViewState paging counters and footer text, refreshes, and
 * schedules a follow-up PagedListRunnable.
 */
package app.ui;

import android.widget.TextView;

import app.ads.ConverterUtils;
import app.ads.PagedListRunnable;
import kotlin.text.StringsKt;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import kotlin.collections.CollectionsKt;
/*
import collections.ListUtils;
*/
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ListResponseHandler implements Function1 {
    public final PagedListController owner;
    public final int mode;
    public final int requestId;

    public ListResponseHandler(PagedListController pagedListController, int intValue, int i) {
        this.mode = i;
        this.owner = pagedListController;
        this.requestId = intValue;
    }

    public final Object invoke(Object obj) {
        int i = this.mode;
        PagedListController pagedListController = this.owner;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "error");
                Intrinsics.checkNotNull(th instanceof HttpStatusException ? ConverterUtils.withPrefix(((HttpStatusException) th).statusCode, "HTTP ") : th.getClass().getSimpleName());
                int i2 = pagedListController.generation;
                TextView textView = pagedListController.emptyView;
                // For the current request only, clears the in-flight flag, marks the page busy and
                // blanks the footer text.
                if (i2 == this.requestId) {
                    pagedListController.requestInFlight = false;
                    pagedListController.pageState.busy = true;
                    t1_2.C(textView, 0);
                    textView.setText("");
                }
                return Unit.INSTANCE;
            default:
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "reply");
                int i3 = pagedListController.generation;
                MainActivity mainActivity = pagedListController.activity;
                boolean z = pagedListController.showDivider;
                TextView textView2 = pagedListController.emptyView;
                ChatViewState chatViewState = pagedListController.pageState;
                Function1 oneArgAction = pagedListController.transform;
                ArrayList<JSONObject> arrayList = pagedListController.items;
                int requestId = this.requestId;
                if (i3 != requestId) {
                    return Unit.INSTANCE;
                }
                // A null list means the reply held no list for this operation, and it is handled
                // exactly like a failed request.
                List list = reply.extractList(pagedListController.operation);
                String str = "";
                if (list == null) {
                    Object payload = reply.holder.getValue();
                    StringBuilder append = new StringBuilder("Unexpected payload type: ").append(payload != null ? payload.getClass().getSimpleName() : "unparseable");
                    if (pagedListController.generation == requestId) {
                        pagedListController.requestInFlight = false;
                        chatViewState.busy = true;
                        t1_2.C(textView2, 0);
                        textView2.setText("");
                    }
                    return Unit.INSTANCE;
                }
                pagedListController.requestInFlight = false;
                // When the flag is set, the old items are dropped before this page is added. The
                // flag is then reset, so later pages accumulate.
                if (pagedListController.append) {
                    arrayList.clear();
                    pagedListController.append = false;
                }
                Iterable iterable = (Iterable) list;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable) {
                    // Items whose transform key is blank are discarded before any duplicate check.
                    if (!StringsKt.isBlank((CharSequence) oneArgAction.invoke((JSONObject) obj2))) {
                        arrayList2.add(obj2);
                    }
                }
                List list2 = (List) arrayList2;
                // keys of the items already shown, used to skip duplicates
                ArrayList existingKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                int existingCount = arrayList.size();
                int index = 0;
                while (index < existingCount) {
                    Object item = arrayList.get(index);
                    index++;
                    existingKeys.add(oneArgAction.invoke(item));
                }
                Set o0 = CollectionsKt.toMutableSet(existingKeys);
                if (pagedListController.enabled) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj3 : arrayList2) {
                        // Set.add returns false for a key already shown or already seen earlier in
                        // this batch, so both kinds of repeat are dropped.
                        if (o0.add(oneArgAction.invoke((JSONObject) obj3))) {
                            arrayList3.add(obj3);
                        }
                    }
                    list2 = (List) arrayList3;
                }
                arrayList.addAll(list2);
                // size counts the raw page and size2 counts only what was kept. Emptiness is
                // judged on the raw page, while position counts pages that added nothing.
                int size = list.size();
                int size2 = list2.size();
                int i4 = chatViewState.capacity;
                int i5 = 0;
                if (size2 == 0) {
                    // position counts consecutive pages that added no items. Any page that adds at
                    // least one item resets it to 0.
                    i5 = chatViewState.position + 1;
                }
                chatViewState.position = i5;
                // The end is reached on an empty raw page when capacity is set or after five
                // unproductive pages in a row. Otherwise index advances by capacity, else by the
                // raw size, else by 8; for example, capacity 0 with 20 raw items moves index from
                // 40 to 60.
                chatViewState.enabled = size == 0 && (i4 > 0 || i5 >= 5);
                if (!chatViewState.enabled) {
                    chatViewState.index = (i4 > 0 ? i4 : size > 0 ? size : 8) + chatViewState.index;
                }
                // busy is set when position reaches 5 while the latest raw page was non-empty,
                // meaning pages keep arriving but contribute nothing new.
                chatViewState.busy = !chatViewState.enabled && i5 >= 5;
                t1_2.C(textView2, z ? 24 : 0);
                // Footer text appears only when showDivider is set: no_results at the end, or
                // loading while more may come and showLoading is on.
                if (z) {
                    if (chatViewState.enabled) {
                        str = mainActivity.localize("no_results");
                    } else if (!chatViewState.busy && pagedListController.showLoading) {
                        str = mainActivity.localize("loading");
                    }
                }
                textView2.setText(str);
                pagedListController.refresh();
                // Posted on the list view 150 ms later, carrying the same requestId and mode 1.
                pagedListController.list.postDelayed(new PagedListRunnable(pagedListController, requestId, 1), 150);
                return Unit.INSTANCE;
        }
    }
}
