/*
 * Applies one of two functions to a JSON object, chosen by kind. Kind 0 is a predicate that tests
 * whether the object's userId equals key, using the default passed to optString when the field is
 * missing. Any other kind returns an id string: threadId when key is "messages", otherwise userId.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import json.JsonUtil;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonFilter implements Function1 {
    public final int kind;
    public final String key;

    public JsonFilter(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        JSONObject object = (JSONObject) p;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(object, "it");
                String objectString = JsonUtil.optString(object, "userId", "");
                // The result is returned boxed as a Boolean, as Function1 requires an Object.
                return objectString.equals(key);
            default:
                Intrinsics.checkNotNullParameter(object, "it");
                String s2 = key;
                return JsonUtil.optString(object, s2.equals("messages") ? "threadId" : "userId", "");
        }
    }
}
