/*
 * Runnable for ChatView. Kind 0 clears the auto-scrolling and smooth-scrolling flags. Any other
 * kind runs one short poll for new messages when the conditions allow.
 */
package app.ui;

import app.ads.ConverterUtils;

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
            chat.isAutoScrolling = false;
            chat.isSmoothScrolling = false;
            return;
         }
         default: {
            ChatView chat = this.chat;
            // Polls only when the view state is dirty, the activity is resumed and no poll is
            // pending. refreshPending is set before the request, so overlapping runs send one
            // request.
            if (chat.viewState.dirty && chat.activity.resumed && !chat.refreshPending) {
               chat.refreshPending = true;
               // The chat status revision at request time goes to ReplyHandler together with the
               // chat.
               int status = chat.chatStatus.revision;
               RoutePage.requestWithCallbacks(
                  chat,
                  chat.isPublicChat() ? "shortPollPublicChatMessages" : "shortPollMessages",
                  kotlin.collections.MapsKt.plus(chat.getRecipientParams(), chat.isPublicChat() ? ConverterUtils.singleEntry("latestId", chat.lastMessageId) : kotlin.collections.MapsKt.emptyMap()),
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
