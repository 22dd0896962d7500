/*
 * Pairs one message object with a top offset, so a chat can find that message again and put it
 * back at the same position. indexOfMessage finds the position of the stored message in a list.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ChatViewportAnchor {
    public final JSONObject message;
    public final int top;

    public ChatViewportAnchor(JSONObject message, int top) {
        this.message = message;
        this.top = top;
    }

    public final int indexOfMessage(ArrayList messages) {
        /*
        g7.i_2.e(messages, "messages");
        */
        int idx = 0;
        for (Object msg : messages) {
            // Matches by reference, not by content: a copy with equal fields is not found, and the
            // method returns -1.
            if ((JSONObject) msg == this.message) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatViewportAnchor)) {
            return false;
        }
        ChatViewportAnchor other = (ChatViewportAnchor) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, other.message) && this.top == other.top;
    }

    public final int hashCode() {
        // Combines as message hash times 31 plus top, consistent with equals comparing both
        // fields.
        return Integer.hashCode(this.top) + (this.message.hashCode() * 31);
    }

    public final String toString() {
        return "ChatViewportAnchor(message=" + this.message + ", top=" + this.top + ")";
    }
}
