/*
 * Runs one callback body, chosen by kind at construction, against the shared ChatView. Kinds 0 and
 * 1 end a locked request by clearing the lock, bumping the revision and refreshing the compose
 * state. Kind 2 forwards picked URIs, 3 and 6 react to history-load and refresh failures, 4 and 5
 * log a text send's failure or reply, 7 sends recorded audio, and any other kind stores a draft.
 * Each body casts the argument to the type its kind expects, so a mismatched kind and value throws
 * ClassCastException, and every branch returns Unit.
 */
package app.ui;

import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.util.List;

/** @brief
* Callback that handles send replies, errors, picked items, recorded audio and drafts for a ChatView.
*/
public final class ChatReplyHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects which branch of invoke runs; any value other than 0 through 7 falls to the draft
     * branch.
     */
    public final int kind;

    public final ChatView chat;



    public ChatReplyHandler(final ChatView chat, final int kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object value) {
        // The state puts below can throw JSONException, which is passed on unchecked.
        try {
        switch (kind) {
            case 0: {
                final Throwable exception = (Throwable) value;
                /*
                g7.i_2.e(exception, "it");
                */
                final ChatView chat = this.chat;
                chat.chatStatus.locked = false;
                // The revision is incremented before updateComposeState runs, and this happens in
                // the failure branch as well as the reply branch.
                chat.chatStatus.revision++;
                chat.updateComposeState();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Reply reply = (Reply) value;
                /*
                g7.i_2.e(reply, "reply");
                */

                final boolean invoke = kotlin.collections.CollectionsKt.listOf(new String[]{"blocked", "already blocked"}).contains(kotlin.text.StringsKt.trim(reply.raw).toString());
                final ChatView chat = this.chat;
                chat.chatStatus.locked = false;
                // invoke is true only when the trimmed reply equals "blocked" or "already blocked"
                // exactly; " blocked\n" matches, while "Blocked" does not because the comparison
                // is case-sensitive.
                if (invoke) {
                    chat.chatStatus.blockedByMe = true;
                }
                chat.chatStatus.revision++;
                if (invoke) {
                    // Records this chat's id under blockedUserId in the shared state object, and
                    // only for a reply that counted as a block.
                    chat.state.put("blockedUserId", chat.getId());
                }
                chat.updateComposeState();
                if (invoke) {
                    com.google.android.gms.internal.play_billing.t1_2.showToast(chat.activity, "this_user_has_been_blocked_to_managed_blocked_users_visit_settings");
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The cast needs the value to be a List, and the call goes through the chat field.
                final List uris = (List) value;
                /*
                g7.i_2.e(uris, "it");
                */
                chat.sendUris(uris);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                /*
                g7.i_2.e((Throwable) value, "it");
                */
                final ChatView chat = this.chat;
                // The loading flag is cleared first, so it is already false even if the status
                // view turns out to be missing.
                chat.isLoadingHistory = false;
                final View historyStatusView = chat.historyStatusView;
                if (historyStatusView != null) {
                    // 8 is View.GONE, which hides the history status view; when that view is null,
                    // the branch ends in throw null, which raises NullPointerException.
                    historyStatusView.setVisibility(8);
                    return kotlin.Unit.INSTANCE;
                }
                /*
                g7.i_2.j("historyStatus");
                */
                throw null;
            }
            case 4: {
                final Throwable throwable = (Throwable) value;
                /*
                g7.i_2.e(throwable, "error");
                */
                // http is 0 for any throwable that is not an HttpStatusException.
                Log.w("SampleChat", "Text send failed: public=" + this.chat.isPublicChat() + " type=" + throwable.getClass().getSimpleName() + " http=" + ((throwable instanceof HttpStatusException) ? ((HttpStatusException) throwable).statusCode : 0));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                final Reply reply = (Reply) value;
                /*
                g7.i_2.e(reply, "reply");
                */
                final String raw = reply.raw;

                final String value2;
                // Only the listed outcome words are logged verbatim. Any other non-blank text is
                // logged as "nonempty" and all-whitespace text as "empty", so other reply content
                // never reaches the log. For example, "  failed " logs result=failed and "hello"
                // logs result=nonempty.
                switch (kotlin.text.StringsKt.trim(raw).toString()) {
                    case "banned":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "blocked":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "failed":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "invalid":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "message failed":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "unauthorized":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "error":
                        value2 = kotlin.text.StringsKt.trim(raw).toString();
                        break;
                    case "":
                        value2 = "empty";
                        break;
                    default:
                        value2 = "nonempty";
                        break;
                }
                Log.d("SampleChat", "Text send response: public=" + this.chat.isPublicChat() + " result=" + value2);

                final ChatView chat = this.chat;
                // onBlockedMessage sees the reply first; when it returns true, neither the history
                // reload nor the toast runs.
                if (!chat.onBlockedMessage(reply)) {
                    // In a private chat, when kotlin.text.StringsKt.isBlank(raw) holds, history is reloaded and the
                    // blocked/banned notice is not shown.
                    if (!chat.isPublicChat() && kotlin.text.StringsKt.isBlank(raw)) {
                        chat.scheduleHistoryLoad();
                    } else if (kotlin.collections.CollectionsKt.listOf(new String[] { "blocked", "banned" }).contains(kotlin.text.StringsKt.trim(raw).toString())) {
                        com.google.android.gms.internal.play_billing.t1_2.showToast(chat.activity, kotlin.text.StringsKt.trim(raw).toString());
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                /*
                g7.i_2.e((Throwable)value, "it");
                */
                final ChatView chat = this.chat;
                // Clears refreshPending and then asks postRefresh for another attempt with a 3000
                // ms delay.
                chat.refreshPending = false;
                chat.postRefresh(3000L);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                final byte[] voiceBytes = (byte[])value;
                /*
                g7.i_2.e(voiceBytes, "audio");
                */
                final ChatView chat = this.chat;
                // Recorded audio is dropped without sending when canSend returns false.
                if (!chat.canSend()) {
                    return kotlin.Unit.INSTANCE;
                }
                // Flag 2 is Base64.NO_WRAP, so the encoded string contains no line breaks.
                final String encodeToString = Base64.encodeToString(voiceBytes, 2);
                /*
                g7.i_2.d(encodeToString, "encodeToString(...)");
                */
                chat.sendMedia("audio", encodeToString, new DispatchTask(chat, 3, voiceBytes));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final String draft = (String)value;
                /*
                g7.i_2.e(draft, "it");
                */
                chat.state.put("draft", draft);
                return kotlin.Unit.INSTANCE;
            }
        }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
