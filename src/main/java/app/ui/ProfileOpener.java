/*
 * Opens content tied to a chat message. Modes 0 and 1 push the profile page for a user id, and any
 * other mode opens the message content in the gallery. invoke returns Unit in every mode.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import json.JsonUtil;
import java.util.Collections;
import kotlin.text.StringsKt;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

public final class ProfileOpener implements Function0 {
    public final int mode;
    public final ChatView owner;
    public final JSONObject data;

    public ProfileOpener(ChatView owner, JSONObject data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ChatView chatView = owner;
                // In a public chat the message's userId picks the profile; otherwise the chat's
                // own id is used. A missing userId becomes an empty string.
                MainActivity.pushPage(chatView.activity, "profile", chatView.isPublicChat() ? JsonUtil.optString(data, "userId", "") : chatView.getId(), null, 28);
                break;
            case 1:
                MainActivity.pushPage(owner.activity, "profile", JsonUtil.optString(data, "userId", ""), null, 28);
                break;
            default:
                MainActivity mainActivity = owner.activity;
                JSONObject jSONObject = data;
                String optString = JsonUtil.optString(jSONObject, "content", "");
                // A small-thumbnail path is turned into the full photo path by dropping the
                // 14-character marker and putting back the plain folder. For example,
                // ".../photos/small_a.jpg" becomes ".../photos/a.jpg". Only the first occurrence
                // changes.
                int indexOf = StringsKt.indexOf(optString, "/photos/small_", 0, false);
                if (indexOf >= 0) {
                    int end = indexOf + 14;
                    if (end < indexOf) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + indexOf + ").");
                    }
                    String str = optString;
                    optString = str.substring(0, indexOf) + "/photos/" + str.substring(end);
                }
                // The gallery opens at index 0 with the rewritten URL as its single image, and the
                // unmodified content string is passed as the second list.
                mainActivity.openGallery(Collections.singletonList(optString), 0, Collections.singletonList(JsonUtil.optString(jSONObject, "content", "")));
                break;
        }
        return Unit.INSTANCE;
    }
}
