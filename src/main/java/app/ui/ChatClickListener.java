/*
 * Handles taps on a chat's send controls. Action 0 hands the input straight to ChatView.sendInput,
 * and any other action runs the text send path. That path acts only on non-blank text while
 * canSend is true and no send is running. It screens the lowercased text against a fixed term list
 * plus a "sex"/"sexy" rule. Flagged text in a public chat, or in one with fewer than 8 messages,
 * opens a confirmation dialog instead of being sent.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.zalrinex.nativeapp.MainActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class ChatClickListener implements View.OnClickListener
{
    public final ChatView chat;
    public final SafeEditText input;
    public final int action;


    @Override
    public final void onClick(final View view) {
        switch (action)
        {
            case 0:
                ChatView.sendInput(chat, input);
                break;
            default:
                final ChatView chat = this.chat;
                // The chat type and both gates are logged before any check, so taps that are then
                // ignored still leave a trace.
                Log.d("ExampleChat", "Text send tap: public=" + chat.isPublicChat() + " ready=" + chat.chatReady + " allowed=" + chat.canSend());
                final SafeEditText input = this.input;
                final String string = input.getText().toString();
                // Blank text or a chat that cannot send ends the tap silently, and a tap while
                // chat.sending is true is dropped as well.
                if (!kotlin.text.StringsKt.isBlank(string) && chat.canSend()) {
                    if (!chat.sending) {
                        // Locale.ROOT keeps the lowercasing independent of the device language.
                        String lowerCase = string.toLowerCase(Locale.ROOT);
                        /*
                        g7.i_2.d(lowerCase, "toLowerCase(...)");
                        */
                        // Each term is checked with O against the lowercased text, and the first
                        // hit sets b2 and ends the scan.
                        final Iterable iterable = (Iterable)kotlin.collections.CollectionsKt.listOf(new String[]{"fuck", "masturb", "puss", "penis", "cock", "dick", "bestial", " anus", "nude", "naked", "porn", "blowjob"});
                        final boolean b = iterable instanceof Collection;
                        boolean b2 = false;
                        // b2 ends true only through the break out of search on a match; an empty
                        // list or a finished loop falls through to b2 = false. The substring test
                        // means the term with a leading space only matches after a space.
                        search: {
                            scan: {
                                if (b) {
                                    final Collection collection = (Collection)iterable;
                                    if (collection.isEmpty()) {
                                        break scan;
                                    }
                                }
                                final Iterator iterator = iterable.iterator();
                                while (iterator.hasNext()) {
                                    if (kotlin.text.StringsKt.contains(lowerCase, (CharSequence)iterator.next(), false)) {
                                        b2 = true;
                                        break search;
                                    }
                                }
                            }
                            b2 = false;
                        }
                        if ((b2 ^ true)) {
                            // A bare "sex" is flagged too, but not when the text contains "sexy"
                            b2 = kotlin.text.StringsKt.contains(lowerCase, "sex", false) && !kotlin.text.StringsKt.contains(lowerCase, "sexy", false);
                        }
                        if (b2) {
                            // Example: flagged text in a private chat holding 8 or more messages
                            // skips the dialog and goes to sendText like any other text.
                            if (chat.isPublicChat() || chat.messages.size() < 8) {
                                final MainActivity activity = chat.activity;
                                String s2;
                                if (chat.isPublicChat()) {
                                    s2 = "content_warning_public";
                                }
                                else {
                                    s2 = "content_warning";
                                }
                                // The return leaves the send to the ActionInvoker, which gets the
                                // chat, the original text before lowercasing, and the input.
                                com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(activity, s2, new ActionInvoker(chat, string, input));
                                return;
                            }
                        }
                        ChatView.sendText(chat, string, input);
                    }
                }
                break;
        }

    }

    public ChatClickListener(final ChatView chat, final SafeEditText input, final int action) {
        this.action = action;
        this.chat = chat;
        this.input = input;
    }
}
