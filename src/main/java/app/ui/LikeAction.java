/*
 * Marks a message as liked in its JSON object and updates the like button and counter to match.
 * The two constructors differ only in the order of their arguments, and that order picks the kind.
 * Kind 0 stores "1" as the liked marker. Kind 1 stores "liked" and also makes the counter visible.
 * Each call adds one to the count, so running it twice adds two.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.widget.ImageButton;
import android.widget.TextView;

import org.json.JSONObject;

import json.JsonUtil;

public final class LikeAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ImageButton likeButton;
    public final JSONObject message;
    public final TextView likeCountView;

    public LikeAction(JSONObject message, ImageButton likeButton, TextView likeCountView) {
        this.kind = 0;
        this.message = message;
        this.likeButton = likeButton;
        this.likeCountView = likeCountView;
    }

    public LikeAction(JSONObject message, TextView likeCountView, ImageButton likeButton) {
        this.kind = 1;
        this.message = message;
        this.likeCountView = likeCountView;
        this.likeButton = likeButton;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    JSONObject json = this.message;
                    json.put("liked", "1");
                    // Reads the current count with JsonUtil.getInt and writes it back plus one, so
                    // a count of 4 becomes 5, and the counter shows "5".
                    json.put("likeCount", JsonUtil.getInt("likeCount", json) + 1);
                    // The same fixed tint is used in both kinds.
                    ColorStateList errorColor = ColorStateList.valueOf(-1048456);
                    this.likeButton.setImageTintList(errorColor);
                    String countStr = JsonUtil.getString(json, "likeCount", "");
                    this.likeCountView.setText(countStr);
                    return kotlin.Unit.INSTANCE;
                default:
                    JSONObject json2 = this.message;
                    // This kind stores a different liked marker than kind 0.
                    json2.put("liked", "liked");
                    json2.put("likeCount", JsonUtil.getInt("likeCount", json2) + 1);
                    String countStr2 = JsonUtil.getString(json2, "likeCount", "");
                    TextView likeCountView = this.likeCountView;
                    likeCountView.setText(countStr2);
                    // 0 is View.VISIBLE, so a counter that was hidden at zero likes appears.
                    likeCountView.setVisibility(0);
                    ColorStateList errorColor2 = ColorStateList.valueOf(-1048456);
                    this.likeButton.setImageTintList(errorColor2);
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
