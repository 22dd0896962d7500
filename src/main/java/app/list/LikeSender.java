/*
 * A like request goes out through RoutePage.requestWithCallbacks. The item's likePending flag and
 * the button's enabled state guard it, and the two callbacks restore both.
 */
package app.list;

import android.widget.ImageButton;

import app.ui.ReplyHandler2;
import app.ui.RoutePage;
import app.ui.UiCallback;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a like (of a post or a profile) from its button. */
public final class LikeSender {
    private LikeSender() { }

    /**
     * One like at a time: the item is marked likePending and its button disabled until the reply;
     * an error (UiCallback kind 4) or any reply (ReplyHandler2 kind 7) clears both, and a reply
     * that is not a failure runs onLiked.
     */
    public static void send(RoutePage page, ImageButton button, JSONObject item, String opcode, Map params, Function0 onLiked) {
        // A second tap while a request is still open returns here, so no duplicate request is
        // sent.
        if (item.optBoolean("likePending")) return;
        try {
            // put declares the checked JSONException, so it is rethrown unchecked.
            item.put("likePending", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        button.setEnabled(false);
        // The same item and button go to both callbacks, so whichever one runs can clear the flag
        // and re-enable the button.
        RoutePage.requestWithCallbacks(page, opcode, params, null, new UiCallback(item, 4, button), new ReplyHandler2(7, onLiked, item, button), 0);
    }
}
