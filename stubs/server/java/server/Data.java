// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// all server state in one serializable object, saved whole to the data file.
package server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Data implements Serializable {
    private static final long serialVersionUID = 1L;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();
    final Set<String> bannedDevices = new HashSet<>();
    final List<String> outbox = new ArrayList<>();
    int nextUserId = 1001;
    /** Reports, feedback and support messages for the staff, oldest first. */
    private List<String> inbox;

    List<String> inbox() {
        if (inbox == null) inbox = new ArrayList<>();
        return inbox;
    }
    // Posts (PostsApi); null in a data file saved before they existed.
    Map<String, Post> posts;
    /** SHA-256 of photos the operator flagged as explicit. */
    Set<String> explicitPhotos;
    int nextPostId;
    int nextCommentId;

    // Chat (ChatApi); null in a data file saved before they existed.
    /** Private and public-room messages, oldest first. */
    List<Message> messages;
    long nextMessageId = 1;
    /** Room to its joined users and when each last polled it (ms). */
    Map<String, Map<String, Long>> roomMembers;
    /** "me:other" to the latest id of that private thread sent to me. */
    Map<String, Long> delivered;
    /** Voice messages by file name. */
    Map<String, byte[]> audio;

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User newUser(String email) {
        User u = new User(String.valueOf(nextUserId++), email);
        u.createdAt = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }
}
