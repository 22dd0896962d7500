// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one user record, persisted with Java serialization (fields added later load as null/0/false).
package server;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

final class User implements Serializable {
    private static final long serialVersionUID = 1L;

    final String id;
    String email;
    String passwordSalt;
    String passwordHash;
    Set<String> tokens = new HashSet<>();

    boolean banned;
    boolean deactivated;
    boolean profileComplete;

    String username;
    String age;
    String gender;
    String nativeLanguage;
    String language;
    String photo;
    String deviceUid;
    String fcmToken;
    String nightMode = "0";
    String sub = "0";

    int unreadNotifications;
    int unreadGifts;
    int unreadMessages;
    int unreadFriendRequests;

    User(String id, String email) {
        this.id = id;
        this.email = email;
    }
}
