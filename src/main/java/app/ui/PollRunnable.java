package app.ui;

import app.ads.ConverterUtils;

/**
 * Kind 0 re-enables chat scrolling and focus; any other kind runs one short poll.
 */
public final class PollRunnable implements Runnable {
   public final int kind;
   public final ChatView chat;

   public PollRunnable(ChatView chat, int kind) {
      this.kind = kind;
      this.chat = chat;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            ChatView chat = this.chat;
            chat.scrollSuppressed = false;
            chat.focusSuppressed = false;
            return;
         }
         default: {
            ChatView chat = this.chat;
            // The poll runs only while connected, resumed and with no poll in flight; setting
            // refreshPending first stops a second run from sending a duplicate request.
            if (chat.connection.connected && chat.activity.resumed && !chat.refreshPending) {
               chat.refreshPending = true;
               // The status is read now and handed to the reply handler, so later status changes
               // do not affect this reply.
               int status = chat.chatStatus.kind;
               RoutePage.requestWithCallbacks(
                  chat,
                  chat.isPublicChat() ? "shortPollPublicChatMessages" : "shortPollMessages",
                  t6.u_2.y(chat.getRecipientParams(), chat.isPublicChat() ? ConverterUtils.of("latestId", chat.lastMessageId) : t6.s_2.a),
                  null,
                  new ChatReplyHandler(chat, 6),
                  new ReplyHandler(chat, status),
                  12
               );
            }
            return;
         }
      }
   }
}
