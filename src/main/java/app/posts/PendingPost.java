/*
 * This holder pairs a kind with the new post's JSON. Both fields are final, so another post needs
 * a new instance.
 */
package app.posts;

import org.json.JSONObject;

/** The post just created, which the feed scrolls to and fades in once the feed shows it. */
public final class PendingPost {
    public final int kind;
    public final JSONObject payload;

    public PendingPost(int kind, JSONObject payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
