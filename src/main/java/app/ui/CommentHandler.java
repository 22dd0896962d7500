package app.ui;

import org.json.JSONObject;

/**
 * Kind 0 stores the comment draft. Kind 1 handles the reply after posting. Other kinds build and
 * return a card for a post JSON object.
 */
public final class CommentHandler implements f7.l_2 {
    public final int kind;
    public final PostFeedPage screen;

    public CommentHandler(PostFeedPage postFeedPage, int i) {
        this.kind = i;
        this.screen = postFeedPage;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                g7.i_2.e(str, "it");
                this.screen.draft.put("comment", str);
                return s6.i_2.a;
            case 1:
                g7.i_2.e((Reply) obj, "it");
                PostFeedPage postFeedPage = this.screen;
                postFeedPage.draft.put("comment", "");
                // Old views are removed before loadComments, so the reloaded comments do not stack
                // on top of them.
                postFeedPage.getFeedContainer().removeAllViews();
                postFeedPage.loadComments();
                return s6.i_2.a;
            default:
                JSONObject jSONObject = (JSONObject) obj;
                g7.i_2.e(jSONObject, "post");
                return this.screen.buildPostCard(jSONObject);
        }
    }
}
