package app.ui;

import collections.MapBuilder;
import kotlin.Pair;
import core.Result;
import app.ads.ConverterUtils;
import runtime.FlagRef;
import runtime.StringRef;
import runtime.ValueRef;
import app.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One runnable with two jobs picked by state: 0 is the AuthScreen username check and 1 is the
 * CreatePostPage post submission. Fields are loosely typed so both constructors fit, and run()
 * casts them back for each state.
 */
public final class ApiTask implements Runnable {
    public final int state;
    public final RoutePage target;
    public final String text;
    public final int requestId;
    public final Object payload;
    public final Object extra;
    public final Serializable list;

    public ApiTask(AuthScreen target, String text, int requestId, ValueRef payload, FlagRef extra, StringRef list) {
        this.state = 0;
        this.target = target;
        this.text = text;
        this.requestId = requestId;
        this.payload = payload;
        this.extra = extra;
        this.list = list;
    }

    public ApiTask(CreatePostPage target, int requestId, Serializable payload, String text, JSONObject extra, ArrayList list) {
        this.state = 1;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
        this.text = text;
        this.extra = extra;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (state) {
            case 0: {
                AuthScreen page = (AuthScreen) target;
                ValueRef attemptHolder = (ValueRef) payload;
                FlagRef statusHolder = (FlagRef) extra;
                StringRef messageHolder = (StringRef) list;
                // Cleared before the early returns, so the page never keeps a reference to a
                // finished task.
                page.retryTask = null;
                if (!page.active) {
                    return;
                }
                String input = text;
                // Blank input sends no request.
                if (StringUtils.isBlank(input)) {
                    return;
                }
                RoutePage.requestWithCallbacks(page, "checkUsernameRealtime", ConverterUtils.jsonOf("username", input), null, null, new ReplyCallback(requestId, attemptHolder, statusHolder, messageHolder), 28);
                return;
            }
            default: {
                CreatePostPage page = (CreatePostPage) target;
                JSONObject onSuccess = (JSONObject) extra;
                ArrayList onUploadError = (ArrayList) list;
                // Dropped when the page is inactive or a newer request has replaced this one, so a
                // stale upload result cannot create a post.
                if (!page.active || page.requestId != requestId) {
                    return;
                }
                Object imagesUrl = payload;
                // A null here leads to posting with payload as the images string. Any other value
                // clears the posting flag and redraws instead.
                Object imageFailure = Result.getOrNull(imagesUrl);
                if (imageFailure == null) {
                    RoutePage.requestWithCallbacks(page, "createPost", null, MapBuilder.toMap(new Pair[]{new Pair("images", (String) imagesUrl), new Pair("content", text)}), new ChatDataCallback(page, 1), new ReplyHandler2(4, page, onSuccess, onUploadError), 10);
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
