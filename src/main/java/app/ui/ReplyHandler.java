/*
 * Handles the outcome of a chat refresh request for ChatView, and the constructor's argument order
 * sets the mode. The failure mode only clears the uploading flag, and only when requestId still
 * matches the view's current one. The reply mode applies metadata for private chats and merges new
 * messages when the status is 1, keeping the scroll position. It then marks private chats as seen,
 * updates the public user count and schedules another refresh after 3000.
 */
package app.ui;

import android.widget.BaseAdapter;
import android.widget.TextView;

import app.codec.Codecs;
import app.requests.JoinLeaveCallback;
import json.JsonUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReplyHandler implements Function1 {
    public final int mode;
    public final int requestId;
    public final ChatView screen;

    /**
     * Passing the id first selects mode 0, which expects a Throwable.
     */
    public ReplyHandler(int requestId, ChatView chatView) {
        this.mode = 0;
        this.requestId = requestId;
        this.screen = chatView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                ChatView chatView = this.screen;
                // A failure for a request that is no longer the view's current one leaves the
                // uploading state alone.
                if (this.requestId == chatView.requestId) {
                    chatView.setUploading(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Reply reply = (Reply) obj;
                Intrinsics.checkNotNullParameter(reply, "reply");
                ChatView chatView = this.screen;
                chatView.refreshPending = false;
                boolean atBottom = chatView.isAtBottom();
                // Position is read before the merge, so it reflects what was on screen. At the
                // bottom, no anchor is needed because the view scrolls down instead.
                ChatViewportAnchor anchor = atBottom ? null : chatView.captureAnchor();
                if (!chatView.isPublicChat()) {
                    chatView.chatStatus.applyMetadata(JsonUtil.toJsonObject(Codecs.replyPart(reply, 0)), this.requestId);
                    chatView.updateComposeState();
                }
                // Reply part 0 holds the status. Any status other than 1 skips merging and
                // markAsSeen, but the user count update and the next refresh still run.
                if (JsonUtil.getInt("status", JsonUtil.toJsonObject(Codecs.replyPart(reply, 0))) == 1) {
                    int merged = chatView.mergeLocalMessages(JsonUtil.toList(Codecs.replyPart(reply, 1)), false);
                    if (chatView.isPublicChat()) {
                        Object lastId = Codecs.replyPart(reply, 3);
                        String string = lastId != null ? lastId.toString() : null;
                        // A missing part 3 keeps the previous lastMessageId.
                        if (string == null) {
                            string = chatView.lastMessageId;
                        }
                        chatView.lastMessageId = string;
                    }
                    if (merged > 0) {
                        BaseAdapter baseAdapter = chatView.messageAdapter;
                        if (baseAdapter == null) {
                            // This call throws, so the null assignment after it never reaches
                            // notifyDataSetChanged.
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            baseAdapter = null;
                        }
                        baseAdapter.notifyDataSetChanged();
                        if (atBottom) {
                            chatView.scrollToBottom(chatView.isPublicChat() ? 300 : 100);
                        } else if (anchor != null) {
                            chatView.restoreAnchor(anchor);
                        }
                    }
                    if (!chatView.isPublicChat()) {
                        RoutePage.requestWithCallbacks(chatView, "markAsSeen", chatView.getRecipientParams(), null, null, new JoinLeaveCallback(4), 28);
                    }
                }
                TextView textView;
                if (chatView.isPublicChat() && Codecs.replyPart(reply, 2) != null && (textView = chatView.userCountView) != null) {
                    textView.setText(String.valueOf(Codecs.replyPart(reply, 2)));
                }
                chatView.postRefresh(3000L);
                return Unit.INSTANCE;
            }
        }
    }

    public ReplyHandler(ChatView chatView, int requestId) {
        this.mode = 1;
        this.screen = chatView;
        this.requestId = requestId;
    }
}
