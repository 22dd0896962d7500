/*
 * Runs deferred API calls for two pages and re-checks page state before sending anything, so a
 * task that fires after viewState.dirty has gone false does nothing. Which constructor is used
 * fixes kind, and run() relies on that pairing when it casts target, payload, extra and list back
 * to concrete types. A task built with mismatched values would fail with a ClassCastException when
 * it runs. Replies go to callback objects that receive the request id and the shared holders.
 */
package app.ui;

import kotlin.Pair;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One runnable with two jobs picked by kind: 0 is the AuthScreen username check and 1 is the
 * CreatePostPage post submission. Fields are loosely typed so both constructors fit, and run()
 * casts them back for each kind.
 */
public final class ApiTask implements Runnable {
    public final int kind;
    public final RoutePage target;
    public final String text;
    public final int requestId;
    public final Object payload;
    public final Object extra;
    public final Serializable list;

    public ApiTask(AuthScreen target, String text, int requestId, kotlin.jvm.internal.Ref.IntRef payload, kotlin.jvm.internal.Ref.BooleanRef extra, kotlin.jvm.internal.Ref.ObjectRef list) {
        this.kind = 0;
        this.target = target;
        this.text = text;
        this.requestId = requestId;
        this.payload = payload;
        this.extra = extra;
        this.list = list;
    }

    public ApiTask(CreatePostPage target, int requestId, Serializable payload, String text, JSONObject extra, ArrayList list) {
        this.kind = 1;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
        this.text = text;
        this.extra = extra;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AuthScreen page = (AuthScreen) target;
                kotlin.jvm.internal.Ref.IntRef attemptHolder = (kotlin.jvm.internal.Ref.IntRef) payload;
                kotlin.jvm.internal.Ref.BooleanRef statusHolder = (kotlin.jvm.internal.Ref.BooleanRef) extra;
                kotlin.jvm.internal.Ref.ObjectRef messageHolder = (kotlin.jvm.internal.Ref.ObjectRef) list;
                // The page's retryTask reference is cleared first, so it is reset even when the
                // task returns early below.
                page.retryTask = null;
                if (!page.viewState.dirty) {
                    return;
                }
                String input = text;
                // Input that is empty or only whitespace sends no request.
                if (kotlin.text.StringsKt.isBlank(input)) {
                    return;
                }
                // ReplyCallback gets the request id and the three Ref holders this task was built
                // with, so the reply can write into the same holders the page shares.
                RoutePage.requestWithCallbacks(page, "checkUsernameRealtime", kotlin.collections.MapsKt.mapOf(new Pair("username", input)), null, null, new ReplyCallback(requestId, attemptHolder, statusHolder, messageHolder), 28);
                return;
            }
            default: {
                CreatePostPage page = (CreatePostPage) target;
                JSONObject onSuccess = (JSONObject) extra;
                ArrayList onUploadError = (ArrayList) list;
                // Stale tasks are dropped. If the page has started a newer request since this task
                // was built (for example, page requestId 5 and task requestId 4), the upload
                // result is ignored.
                if (!page.viewState.dirty || page.requestId != requestId) {
                    return;
                }
                Object imagesUrl = payload;
                // payload carries a result value. When exceptionOrNull returns null it is a
                // success, and the value itself is cast to the images string sent with the post.
                Object imageFailure = results.ResultUtils.exceptionOrNull(imagesUrl);
                if (imageFailure == null) {
                    RoutePage.requestWithCallbacks(page, "createPost", null, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("images", (String) imagesUrl), new Pair("content", text)}), new CreatePostCallback(page, 1), new ReplyHandler2(4, page, onSuccess, onUploadError), 10);
                } else {
                    page.posting = false;
                    page.updateCounters();
                    page.renderPreviews();
                }
                return;
            }
        }
    }
}
