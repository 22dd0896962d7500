package app.ui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import json.JsonUtil;
import kotlin.text.StringsKt;

/**
 * Wraps raw reply text. The parsed value is produced lazily by a kotlin.Lazy. Equality and hashCode
 * depend only on the raw text.
 */
public final class Reply {
    public final String raw;
    public final Lazy holder;

    public final JSONObject asJsonObject() {
        return JsonUtil.toJsonObject(this.holder.getValue());
    }

    @Override
    public final String toString() {
        return "Reply(raw=" + this.raw + ")";
    }

    @Override
    public final int hashCode() {
        return this.raw.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Reply)) {
                return false;
            }
            Reply offerScreen = (Reply) obj;
            if (!Intrinsics.areEqual(this.raw, offerScreen.raw)) {
                return false;
            }
        }
        return true;
    }

    public Reply(String str) {
        this.raw = str;

        // Parsed on first use with JSONTokener; text that does not parse gives null.
        this.holder = kotlin.LazyKt.lazy(() -> {
            try {
                return new org.json.JSONTokener(this.raw).nextValue();
            } catch (Exception e) {
                return null;
            }
        });
    }

    /**
     * A JSON array or object becomes a list. Blank text, JSON null and an empty string give an
     * empty list. Any other scalar gives null.
     */
    public final List<JSONObject> extractList(String operation) {
        Lazy holder = this.holder;
        Object value = holder.getValue();
        boolean empty = value instanceof JSONArray;
        if (!(empty || holder.getValue() instanceof JSONObject)) {

            // For getFavoriteMessageThreads, false and 0 also count as an empty list
            if (!StringsKt.isBlank(this.raw) && holder.getValue() != JSONObject.NULL && !Intrinsics.areEqual(holder.getValue(), "") && (!operation.equals("getFavoriteMessageThreads") || !Intrinsics.areEqual(holder.getValue(), Boolean.FALSE) && !Intrinsics.areEqual(holder.getValue(), 0))) {
                return null;
            }
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return JsonUtil.toList(holder.getValue());
    }
}
