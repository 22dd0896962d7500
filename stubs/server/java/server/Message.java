// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one chat message: private (from, to) or in a public room (room), kept in Data.messages.
package server;

import java.io.Serializable;

final class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    final long id;
    final String from;
    /** The other user of a private message; null in a room. */
    final String to;
    /** The public room; null for a private message. */
    final String room;
    /** text, image or audio; content is the text or the file's address. */
    final String format;
    final String content;
    final long time;
    boolean seen;

    Message(long id, String from, String to, String room, String format, String content, long time) {
        this.id = id;
        this.from = from;
        this.to = to;
        this.room = room;
        this.format = format;
        this.content = content;
        this.time = time;
    }

    /** Whether this is a private message between a and b, either way. */
    boolean between(String a, String b) {
        return room == null && (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a));
    }
}
