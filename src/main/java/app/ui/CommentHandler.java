/*
 * Adapts a PostFeedPage to Function1, with kind choosing the action. Kind 0 stores the typed text
 * as the draft comment. Kind 1 handles a posted Reply by clearing the draft, emptying the root
 * view and reloading the comments. Any other kind builds a card for a post JSONObject.
 */
package app.ui;

import org.json.JSONObject;

public final class CommentHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PostFeedPage screen;

    public CommentHandler(PostFeedPage postFeedPage, int i) {
        this.kind = i;
        this.screen = postFeedPage;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                this.screen.draft.put("comment", str);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Reply) obj, "it");
                PostFeedPage postFeedPage = this.screen;
                postFeedPage.draft.put("comment", "");
                postFeedPage.getRoot().removeAllViews();
                postFeedPage.loadComments();
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here and expects a JSONObject. It returns
            // buildPostCard's result instead of Unit.
            default:
                JSONObject jSONObject = (JSONObject) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jSONObject, "post");
                return this.screen.buildPostCard(jSONObject);
        }
        } catch (org.json.JSONException e) {
            // The draft is the page's state, so a failed put is a program error.
            throw new IllegalStateException(e);
        }
    }
}
