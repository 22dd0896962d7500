// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one post with its photos, likes and comments, persisted with the rest of Data.
package server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Post implements Serializable {
    private static final long serialVersionUID = 1L;

    final String id;
    final String userId;
    final String content;
    /** Names of the photos in Data.photos, in order. */
    final List<String> photos;
    final Set<String> likes = new LinkedHashSet<>();
    final List<Comment> comments = new ArrayList<>();

    Post(String id, String userId, String content, List<String> photos) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.photos = photos;
    }

    record Comment(String id, String userId, String content) implements Serializable {
    }
}
