/*
 * Runs one action on a post from a feed or comments page, chosen by the action code: 0 opens its
 * comments, 2 its report page and 3 its author's profile. Codes 1, 4 and any other value form a
 * delete chain. Code 1 shows a confirmation dialog whose action is a new task with code 4. Code 4
 * sends deletePost with the postId and gives requestWithHandler a code 5 task as the follow-up.
 * That follow-up either leaves the comments page or removes the post from the feed adapter.
 */
package app.ui;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import json.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public final class PostActionTask implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final PostFeedPage page;
    public final JSONObject post;

    public PostActionTask(PostFeedPage page, JSONObject post, int action) {
        this.action = action;
        this.page = page;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        try {
            switch (action) {
                case 0:
                    MainActivity.pushPage(this.page.activity, "comments", JsonUtil.optString(this.post, "postId", ""), null, 28);
                    break;
                case 1:
                    {
                        PostFeedPage page = this.page;
                        // Ask for confirmation before deleting.
                        t1_2.showConfirmDialog(page.activity, "delete_post",
                                new PostActionTask(page, this.post, 4));
                        break;
                    }
                case 2:
                    MainActivity.pushPage(this.page.activity, "report_post", JsonUtil.optString(this.post, "postId", ""), null, 28);
                    break;
                case 3:
                    MainActivity.pushPage(this.page.activity, "profile", JsonUtil.optString(this.post, "userId", ""), null, 28);
                    break;
                case 4:
                    {
                        JSONObject post = this.post;
                        Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("postId", JsonUtil.optString(post, "postId", "")));
                        PostFeedPage page;
                        RoutePage.requestWithHandler(page = this.page, "deletePost", map, new PostActionTask(page, post, 5), 12);
                        break;
                    }
                default:
                    {
                        PostFeedPage page = this.page;
                        // The route name "comments" tells the two pages apart; any other name,
                        // including a missing one read as "", takes the adapter path.
                        boolean equals = JsonUtil.optString(page.route, "name", "").equals("comments");
                        JSONObject post = this.post;
                        if (equals) {
                            // The deleted id is left in page.state under "deletedPost" before
                            // going back.
                            page.state.put("deletedPost", JsonUtil.optString(post, "postId", ""));
                            page.activity.goBack();
                        } else {
                            PagedListController adapter = page.feedAdapter;
                            if (adapter != null) {
                                adapter.removeItem(post);
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
