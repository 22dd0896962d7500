/*
 * Serves as a one-argument reply callback bound to a RoutePage and a key. Kind 0 handles the reply
 * to a block request: on success it records the blocked user, leaves the page and shows a toast.
 * Any other kind stores the string it receives in the page state under key. Exceptions are
 * rethrown unchecked.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

public final class BlockReplyCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final RoutePage screen;
    /**
     * In kind 0 this is the id of the blocked user; in other kinds it is the state field to write.
     */
    public final String key;

    public BlockReplyCallback(RoutePage screen, String key, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Reply reply = (Reply) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reply, "reply");
                    String raw = reply.raw;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
                    // The reply is trimmed and matched exactly, so "  blocked\n" counts as
                    // success, but "Blocked" or any other text leaves the page as it is.
                    if (kotlin.collections.CollectionsKt.listOf(new String[]{"blocked", "already blocked"}).contains(kotlin.text.StringsKt.trim((CharSequence) raw).toString())) {
                        RoutePage routePage = this.screen;
                        JSONObject state = routePage.state;
                        MainActivity mainActivity = routePage.activity;
                        // The blocked id is written to the page state before goBack, and the toast
                        // is shown only after navigation has begun.
                        state.put("blockedUserId", this.key);
                        mainActivity.goBack();
                        com.google.android.gms.internal.play_billing.t1_2.showToast(mainActivity, "this_user_has_been_blocked_to_managed_blocked_users_visit_settings");
                    }
                    return kotlin.Unit.INSTANCE;
                default:
                    String value = (String) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                    // An existing value under the same key is overwritten.
                    this.screen.state.put(this.key, value);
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
