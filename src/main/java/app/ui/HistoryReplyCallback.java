/*
 * Handles the results of history requests for two kinds of page. Kinds 0 and 1 receive an error
 * for a ProfileEditor and end its loading state, but only if no newer request has started. Kind 2,
 * built by the ChatView constructor, applies a successful page of chat history. It merges the
 * messages, then updates the status, title or user count, refreshes the list, restores or resets
 * the scroll position, and for private chats marks them as seen.
 */
package app.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;

import app.codec.Codecs;
import app.requests.JoinLeaveCallback;
import json.JsonUtil;

/*
import app.json.JsonUtil;
import app.tasks.TaskCallback;
*/

public final class HistoryReplyCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final boolean refresh;
    /**
     * For the profile kinds this is compared to the page's generation to drop stale results; for
     * chats it is passed to applyMetadata.
     */
    public final int requestId;
    public final RoutePage target;

    public HistoryReplyCallback(int requestId, ProfileEditor profilePage, boolean refresh, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.target = profilePage;
        this.refresh = refresh;
    }

    public HistoryReplyCallback(boolean refresh, ChatView chatView, int requestId) {
        this.kind = 2;
        this.refresh = refresh;
        this.target = chatView;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Throwable error = (Throwable) obj;
                    /*
                    g7.i_2.e(error, "it");
                    */
                    ProfileEditor profilePage = (ProfileEditor) this.target;
                    // A stale error is ignored; for example, a request with id 3 does nothing once
                    // the page's generation has moved on to 4.
                    if (this.requestId == profilePage.generation) {
                        profilePage.finishLoading(this.refresh, false);
                    }
                    return kotlin.Unit.INSTANCE;
                case 1:
                    Throwable error2 = (Throwable) obj;
                    /*
                    g7.i_2.e(error2, "it");
                    */
                    ProfileEditor profilePage2 = (ProfileEditor) this.target;
                    if (this.requestId == profilePage2.generation) {
                        profilePage2.finishLoading(this.refresh, false);
                    }
                    return kotlin.Unit.INSTANCE;
                default:
                    Reply reply = (Reply) obj;
                    /*
                    g7.i_2.e(reply, "reply");
                    */
                    ChatView chatView = (ChatView) this.target;
                    ChatViewportAnchor chatViewportAnchor = null;
                    // On a load of older history, the viewport anchor is captured before any
                    // messages change, so it describes what was on screen before the merge.
                    if (!this.refresh) {
                        chatViewportAnchor = chatView.captureAnchor();
                    }
                    // Taken before the state changes below, because it decides whether to scroll
                    // to the end after the merge.
                    boolean scrollToEnd = chatView.isAutoScrolling || chatView.preDrawScrollListener != null;
                    chatView.isLoadingHistory = false;
                    chatView.metadata = JsonUtil.toJsonObject(Codecs.replyPart(reply, 0));
                    // Part 0 of the reply is the metadata and part 1 the message list; the list is
                    // reversed before it is merged.
                    List messages = kotlin.collections.CollectionsKt.reversed(JsonUtil.toList(Codecs.replyPart(reply, 1)));
                    // A reply with no messages marks the history as complete.
                    chatView.historyComplete = messages.isEmpty();
                    int appendedCount = chatView.mergeLocalMessages(messages, true);
                    // The offset grows by a fixed 15 for each reply, whatever number of messages
                    // came back.
                    chatView.historyOffset += 15;
                    View view = chatView.historyStatusView;
                    // A missing history status view ends the callback with a NullPointerException.
                    if (view == null) {
                        /*
                        g7.i_2.j("historyStatus");
                        */
                        throw null;
                    }
                    // 8 is View.GONE.
                    view.setVisibility(8);
                    chatView.chatReady = true;
                    // Status metadata is applied only to private chats, tagged with this request's
                    // id.
                    if (!chatView.isPublicChat()) {
                        chatView.chatStatus.applyMetadata(chatView.metadata, this.requestId);
                    }
                    chatView.updateComposeState();
                    if (chatView.isPublicChat()) {
                        TextView countView = chatView.userCountView;
                        if (countView != null) {
                            Object name = Codecs.replyPart(reply, 2);
                            // Part 2 of the reply is shown as the user count; a missing part
                            // clears the text.
                            String value = name != null ? name.toString() : null;
                            countView.setText(value != null ? value : "");
                        }
                    } else {
                        String recipientName = JsonUtil.getString(chatView.metadata, "recipientUsername", "");
                        // A blank recipient name leaves both the stored state and the title as
                        // they are.
                        if (!kotlin.text.StringsKt.isBlank(recipientName)) {
                            JSONObject state = chatView.state;
                            state.put("recipientUsername", recipientName);
                            TextView recipientView = chatView.titleView;
                            if (recipientView != null) {
                                recipientView.setText(recipientName);
                            }
                        }
                    }
                    if (chatView.isPublicChat() && this.refresh) {
                        // On a public-chat refresh, part 3 becomes lastMessageId, falling back to
                        // "0" when absent.
                        Object lastMsgId = Codecs.replyPart(reply, 3);
                        chatView.lastMessageId = lastMsgId != null ? lastMsgId.toString() : "0";
                    }
                    // The adapter is redrawn only on a refresh or when the merge added at least
                    // one row.
                    if (this.refresh || appendedCount > 0) {
                        BaseAdapter baseAdapter = chatView.messageAdapter;
                        if (baseAdapter == null) {
                            /*
                            g7.i_2.j("adapter");
                            */
                            throw null;
                        }
                        baseAdapter.notifyDataSetChanged();
                    }
                    // Priority is: a refresh jumps to the bottom at once, a chat that was
                    // following scrolls there over 300, and otherwise the saved anchor is
                    // restored.
                    if (this.refresh) {
                        chatView.scrollToBottom(0);
                    } else if (scrollToEnd) {
                        chatView.scrollToBottom(300);
                    } else if (chatViewportAnchor != null) {
                        chatView.restoreAnchor(chatViewportAnchor);
                    }
                    if (!chatView.isPublicChat()) {
                        // Private chats are flagged as read locally, then markAsSeen is sent with
                        // the recipient parameters.
                        chatView.state.put("read", true);
                        RoutePage.requestWithCallbacks(chatView, "markAsSeen", chatView.getRecipientParams(), null, null, new JoinLeaveCallback(3), 28);
                    }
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
