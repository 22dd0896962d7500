// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// one user record, persisted with Java serialization (fields added later load as null/0/false).
package server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one account's login data, profile, counters and social lists, and is saved whole with the
 * rest of the server state through Java serialization. On loading, deserialization skips field
 * initialisers, so even coins and the initialised lists come back as 0 or null from an older file.
 * otherPhotos() creates its list on first use, so callers never get null there.
 */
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
    /** "1" when push notifications are off. */
    String showNotifications;
    private List<String> otherPhotos;

    int unreadNotifications;
    int unreadGifts;
    int unreadMessages;
    int unreadFriendRequests;

    // Social area (SocialApi); 0/null in a data file saved before they existed.
    /** Where the user is, as an ISO country code; the replacement has no location service (see ZalrinexServer.setCountry). */
    String country;
    /** Left out of user search (settings: hide from search). */
    boolean hideSearch;
    String about;
    /** When the account was made and when it last called the server (ms). */
    long createdAt;
    long lastSeen;
    /** Warned by the staff for breaking the guidelines, until the user confirms the warning. */
    boolean warned;
    /** Ids of this user's friends. */
    Set<String> friends;
    /** Ids of the users who asked this one to be friends and wait for an answer, oldest first. */
    List<String> friendRequests;
    /** Likes and visits of this user's profile and likes of their posts, oldest first. */
    List<Notice> notices;
    /** Until when (ms) this user has seen their notices and their gifts. */
    long noticesSeenAt;
    long giftsSeenAt;
    /** The conversations (other users' ids) this user pinned as favourites. */
    Set<String> pinnedThreads;
    /** Conversations this user deleted, with the id of the last message then. */
    Map<String, Long> deletedThreads;
    /** The ids of the users this one blocked (chat and profile block); null until the first. */
    Set<String> blocked;

    /** Someone (from) liked this user's profile or post, or visited the profile. */
    record Notice(String from, String type, long time) implements Serializable {}

    /** Coins for gifts; a new account starts with some. */
    int coins = 100;
    /** Gifts sent to this user, oldest first. */
    List<ReceivedGift> giftsReceived = new ArrayList<>();
    /** Ids of the profiles the last quiz question offered this user. */
    List<String> quizOffer = new ArrayList<>();
    /** Times someone picked this user in the quiz, oldest first. */
    List<QuizPick> quizPicks = new ArrayList<>();

    record ReceivedGift(String from, String giftId, long time) implements Serializable {}

    record QuizPick(String from, String quizId, long time) implements Serializable {}

    /** The names of the photos beside the main one. */
    List<String> otherPhotos() {
        if (otherPhotos == null) otherPhotos = new ArrayList<>();
        return otherPhotos;
    }

    User(String id, String email) {
        this.id = id;
        this.email = email;
    }
}
