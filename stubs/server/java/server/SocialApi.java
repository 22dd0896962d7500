// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the social opcodes (user and username search, friends and their requests, notifications of
// likes, gifts and visits, blocked users, message threads, unread counts, the staff warning) and
// the flag images.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

final class SocialApi {
    /** Rows a list page holds; the app advances its offset by the same count (20 for friends). */
    static final int PAGE = 15;
    static final int FRIENDS_PAGE = 20;
    static final int THREADS_PAGE = 25;
    /** A user counts as online for this long after their last call. */
    static final long ONLINE_MS = 5 * 60_000;
    static final String DEFAULT_COUNTRY = "US";

    private final Data data;

    SocialApi(Data data) {
        this.data = data;
    }

    /** The reply to one of the social opcodes, or null for any other opcode. */
    Reply dispatch(String action, Request r, User me) {
        me.lastSeen = System.currentTimeMillis();
        return switch (action) {
            case "search" -> search(r, me);
            case "searchUsername" -> searchUsername(r, me);
            case "updateWarnedStatus" -> updateWarnedStatus(me);
            case "getUnreadCounts" -> unreadCounts(me);
            case "getFriendsListv2" -> friendsList(r, me);
            case "getFriendRequestsv2" -> friendRequests(r, me);
            case "requestFriend" -> requestFriend(r, me);
            case "acceptFriendRequest" -> answerRequest(r, me, true);
            case "rejectFriendRequest" -> answerRequest(r, me, false);
            case "removeFriend" -> removeFriend(r, me);
            case "getNotifications" -> notices(r, me, "like");
            case "getViewNotifications" -> notices(r, me, "view");
            case "getGiftNotifications" -> gifts(r, me);
            case "getBlockedUsers" -> blockedUsers(r, me);
            case "unblock" -> unblock(r, me);
            case "getProfile" -> profile(r, me);
            case "profileLike" -> profileLike(r, me);
            case "block" -> block(r, me);
            case "translateProfileText" -> Reply.text(translate(r.get("content"), me));
            case "getMessageThreads" -> threads(r, me, false);
            case "getFavoriteMessageThreads" -> threads(r, me, true);
            case "favoriteMessageThread" -> favoriteThread(r, me);
            case "deleteMessageThread" -> deleteThread(r, me);
            default -> null;
        };
    }

    /**
     * Users who match the filters: ages "min,max," (18 to 99 when absent), genders "Male,Female,Nosay,"
     * and countries "FR,US," (any when empty), leaving out the caller, hidden users and anyone
     * who joined after time (seconds), so the pages of one search stay in step. Newest first.
     */
    private Reply search(Request r, User me) {
        List<String> ages = csv(r.get("ages"));
        int min = ages.size() > 0 ? number(ages.get(0), 18) : 18;
        int max = ages.size() > 1 ? number(ages.get(1), 99) : 99;
        Set<String> genders = csv(r.get("genders")).stream().map(SocialApi::gender).collect(Collectors.toSet());
        Set<String> countries = csv(r.get("countries")).stream().map(c -> c.toUpperCase(Locale.ROOT)).collect(Collectors.toSet());
        long until = r.get("time").isBlank() ? Long.MAX_VALUE : number(r.get("time"), 0) * 1000L + 999;
        Stream<User> found = others(me)
                .filter(u -> !u.hideSearch && u.createdAt <= until)
                .filter(u -> number(u.age, 0) >= min && number(u.age, 0) <= max)
                .filter(u -> genders.isEmpty() || genders.contains(u.gender))
                .filter(u -> countries.isEmpty() || countries.contains(country(u)))
                .sorted(Comparator.comparingLong((User u) -> u.createdAt).reversed().thenComparing(u -> u.id, Comparator.reverseOrder()));
        return Reply.json(page(found, r));
    }

    /** Users whose username holds the text, ignoring case; blank text finds no one. */
    private Reply searchUsername(Request r, User me) {
        String text = r.get("username").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Reply.json(List.of());
        return Reply.json(page(others(me)
                .filter(u -> u.username.toLowerCase(Locale.ROOT).contains(text))
                .sorted(Comparator.comparing((User u) -> u.username.toLowerCase(Locale.ROOT))), r));
    }

    /** The user has read the staff's warning. */
    private Reply updateWarnedStatus(User me) {
        me.warned = false;
        return Reply.text("success");
    }

    /**
     * The tab badges: friend requests waiting, notices and gifts not seen yet, and the unread
     * private messages (counted by the chat opcodes).
     */
    private Reply unreadCounts(User me) {
        long notices = notices(me).stream().filter(n -> n.time() > me.noticesSeenAt).count();
        return Reply.json(Json.obj(
                "unreadNotificationsCount", notices,
                "unreadGiftsCount", me.unreadGifts,
                "unreadMessageCount", me.unreadMessages,
                "unreadFriendCount", requests(me).size()));
    }

    private Reply friendsList(Request r, User me) {
        Stream<User> friends = friends(me).stream().map(data.users::get)
                .sorted(Comparator.comparing((User u) -> Api.orEmpty(u.username).toLowerCase(Locale.ROOT)));
        return Reply.json(page(friends, r, FRIENDS_PAGE));
    }

    /** The users waiting for an answer, newest request first. */
    private Reply friendRequests(Request r, User me) {
        List<String> ids = new ArrayList<>(requests(me));
        java.util.Collections.reverse(ids);
        return Reply.json(page(ids.stream().map(data.users::get), r, FRIENDS_PAGE));
    }

    /** Asks recipientId to be friends; a request back to someone who asked already makes friends at once. */
    private Reply requestFriend(Request r, User me) {
        User other = user(data, r.get("recipientId"));
        if (other == null || other == me || blocked(me, other) || blocked(other, me)) return Reply.text("invalid");
        if (friends(me).contains(other.id)) return Reply.text("friends");
        if (requests(me).remove(other.id)) {
            befriend(me, other);
            return Reply.text("friends");
        }
        if (!requests(other).contains(me.id)) requests(other).add(me.id);
        return Reply.text("success");
    }

    /** Accepting makes both friends; either way the request goes. */
    private Reply answerRequest(Request r, User me, boolean accept) {
        User other = data.users.get(r.get("friendId"));
        if (other == null || !requests(me).remove(other.id)) return Reply.text("invalid");
        if (accept) befriend(me, other);
        return Reply.text("success");
    }

    private Reply removeFriend(Request r, User me) {
        User other = data.users.get(r.get("friendId"));
        if (other == null || !friends(me).remove(other.id)) return Reply.text("invalid");
        friends(other).remove(me.id);
        return Reply.text("success");
    }

    /**
     * Likes (of the profile or a post: contentType profileLike or postLike) or visits, newest
     * first; notificationTime is "0" for those not seen before; loading a first page marks all
     * notices seen.
     */
    private Reply notices(Request r, User me, String kind) {
        long seenAt = me.noticesSeenAt;
        List<User.Notice> found = new ArrayList<>();
        for (User.Notice n : notices(me)) {
            boolean view = n.type().equals("view");
            if (view == kind.equals("view") && data.users.containsKey(n.from())) found.add(0, n);
        }
        if (number(r.get("offset"), 0) == 0) me.noticesSeenAt = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        found.stream().skip(Math.max(0, number(r.get("offset"), 0))).limit(PAGE).forEach(n -> {
            User from = data.users.get(n.from());
            rows.add(Json.obj("userId", from.id, "username", Api.orEmpty(from.username), "photo", Api.photoUrl(r, from.photo),
                    "contentType", n.type(), "notificationTime", n.time() > seenAt ? "0" : ago(n.time())));
        });
        return Reply.json(rows);
    }

    /** Gifts received, newest first, with the sender; loading the first page marks them seen. */
    private Reply gifts(Request r, User me) {
        long seenAt = me.giftsSeenAt;
        List<User.ReceivedGift> found = new ArrayList<>(me.giftsReceived == null ? List.of() : me.giftsReceived);
        java.util.Collections.reverse(found);
        if (number(r.get("offset"), 0) == 0) {
            me.giftsSeenAt = System.currentTimeMillis();
            me.unreadGifts = 0;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        found.stream().filter(g -> data.users.containsKey(g.from())).skip(Math.max(0, number(r.get("offset"), 0))).limit(PAGE).forEach(g -> {
            User from = data.users.get(g.from());
            rows.add(Json.obj("userId", from.id, "username", Api.orEmpty(from.username), "photo", Api.photoUrl(r, from.photo),
                    "giftImage", r.baseUrl + "gifts/" + g.giftId() + ".png", "notificationTime", g.time() > seenAt ? "0" : ago(g.time())));
        });
        return Reply.json(rows);
    }

    private Reply blockedUsers(Request r, User me) {
        return Reply.json(page(blocked(me).stream().map(data.users::get).filter(u -> u != null), r, PAGE));
    }

    private Reply unblock(Request r, User me) {
        return Reply.text(blocked(me).remove(r.get("blockedId")) ? "success" : "invalid");
    }

    /**
     * A profile by user id (or username, as profile links give it), with what the caller did to
     * it (liked, friendStatus: "1" request sent, "2" friends); viewing it is recorded as a visit.
     * Unknown, closed or blocking profiles answer deactivated.
     */
    private Reply profile(Request r, User me) {
        User u = user(data, r.get("profileId"));
        if (u == null || u.deactivated || u.banned || !u.profileComplete || blocked(u, me)) return Reply.json(Json.obj("deactivated", "1"));
        notice(u, me, "view");
        Map<String, Object> reply = card(u, r);
        List<String> gifts = new ArrayList<>();
        if (u.giftsReceived != null) for (User.ReceivedGift g : u.giftsReceived) gifts.add(0, r.baseUrl + "gifts/" + g.giftId() + ".png");
        reply.put("deactivated", "0");
        reply.put("profilePhoto", u.photo == null ? "" : r.baseUrl + "photos/small_" + u.photo + ".jpg");
        reply.put("fullSizePhotos", String.join(",", photos(u, r)));
        reply.put("likeCount", likers(u).size());
        reply.put("liked", likers(u).contains(me.id) ? "liked" : "");
        reply.put("friendStatus", friends(me).contains(u.id) ? "2" : requests(u).contains(me.id) ? "1" : "0");
        reply.put("gifts", String.join(",", gifts));
        reply.put("translatedAbout", "");
        reply.put("hasPosts", data.posts == null ? 0 : data.posts.values().stream().filter(p -> p.userId.equals(u.id)).count());
        return Reply.json(reply);
    }

    /** Likes a profile once; "failed" when already liked. */
    private Reply profileLike(Request r, User me) {
        User u = user(data, r.get("profileId"));
        if (u == null || u == me) return Reply.text("invalid");
        if (likers(u).contains(me.id)) return Reply.text("failed");
        notice(u, me, "profileLike");
        return Reply.text("success");
    }

    /** Blocks a user for the caller (chat and profile): they no longer find or reach each other. */
    private Reply block(Request r, User me) {
        User u = user(data, r.get("profileId"));
        if (u == null || u == me) return Reply.text("invalid");
        if (!blocked(me).add(u.id)) return Reply.text("already blocked");
        friends(me).remove(u.id);
        friends(u).remove(me.id);
        requests(me).remove(u.id);
        requests(u).remove(me.id);
        return Reply.text("blocked");
    }

    /**
     * The caller's private conversations, the latest first (25 a page): the other user's card with
     * threadId (the other user's id), the last message, the messages not yet seen and the pin. A
     * deleted conversation stays away until a newer message comes.
     */
    private Reply threads(Request r, User me, boolean pinnedOnly) {
        Map<String, Message> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message m : data.messages == null ? List.<Message>of() : data.messages) {
            if (m.room != null || !(me.id.equals(m.from) || me.id.equals(m.to))) continue;
            String other = me.id.equals(m.from) ? m.to : m.from;
            if (m.id <= deletedThreads(me).getOrDefault(other, 0L) || !data.users.containsKey(other)) continue;
            last.put(other, m);
            if (me.id.equals(m.to) && !m.seen) unread.merge(other, 1, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        last.values().stream()
                .filter(m -> !pinnedOnly || pinnedThreads(me).contains(me.id.equals(m.from) ? m.to : m.from))
                .sorted(Comparator.comparingLong((Message m) -> m.id).reversed())
                .skip(Math.max(0, number(r.get("offset"), 0))).limit(THREADS_PAGE)
                .forEach(m -> {
                    String other = me.id.equals(m.from) ? m.to : m.from;
                    Map<String, Object> row = card(data.users.get(other), r);
                    row.put("threadId", other);
                    row.put("lastMessage", m.format.equals("text") ? m.content : m.format.equals("image") ? "Photo" : "Voice message");
                    row.put("favorited", pinnedThreads(me).contains(other) ? "1" : "0");
                    row.put("unreadCount", unread.getOrDefault(other, 0));
                    rows.add(row);
                });
        return Reply.json(rows);
    }

    /** Pins (favorite "1") or unpins a conversation. */
    private Reply favoriteThread(Request r, User me) {
        String thread = r.get("threadId");
        if (!data.users.containsKey(thread)) return Reply.text("invalid");
        if (r.get("favorite").equals("1")) pinnedThreads(me).add(thread);
        else pinnedThreads(me).remove(thread);
        return Reply.text("success");
    }

    /** Hides a conversation, up to its latest message, from the caller's list; it loses its pin. */
    private Reply deleteThread(Request r, User me) {
        String thread = r.get("threadId");
        long lastId = 0;
        for (Message m : data.messages == null ? List.<Message>of() : data.messages) {
            if (m.room == null && (m.from.equals(me.id) && m.to.equals(thread) || m.from.equals(thread) && m.to.equals(me.id))) lastId = m.id;
        }
        if (lastId == 0) return Reply.text("invalid");
        deletedThreads(me).put(thread, lastId);
        pinnedThreads(me).remove(thread);
        return Reply.text("success");
    }

    /** The translation stand-in: the text marked with the reader's language ("error" for no text). */
    static String translate(String content, User me) {
        String language = Api.orEmpty(me.nativeLanguage).isBlank() ? Api.orEmpty(me.language) : me.nativeLanguage;
        return content.isBlank() ? "error" : "[" + (language.isBlank() ? "en" : language) + "] " + content.trim();
    }

    /** Records a like of `to`'s profile or post (postLike), or a visit (view), by `from`; a new visit replaces the old. */
    static void notice(User to, User from, String type) {
        if (to == from) return;
        if (type.equals("view")) notices(to).removeIf(n -> n.type().equals("view") && n.from().equals(from.id));
        notices(to).add(new User.Notice(from.id, type, System.currentTimeMillis()));
    }

    // ---- helpers ----

    /** A user by id, or else by username. */
    static User user(Data data, String idOrName) {
        User u = data.users.get(idOrName);
        if (u != null) return u;
        for (User v : data.users.values()) if (v.username != null && v.username.equalsIgnoreCase(idOrName)) return v;
        return null;
    }

    /** The users who liked u's profile. */
    private static Set<String> likers(User u) {
        Set<String> ids = new HashSet<>();
        for (User.Notice n : notices(u)) if (n.type().equals("profileLike")) ids.add(n.from());
        return ids;
    }

    /** The full-size photos: the main one, then any extra ones. */
    private static List<String> photos(User u, Request r) {
        List<String> urls = new ArrayList<>();
        if (u.photo != null) urls.add(Api.photoUrl(r, u.photo));
        for (String name : u.otherPhotos()) urls.add(Api.photoUrl(r, name));
        return urls;
    }

    private static void befriend(User a, User b) {
        friends(a).add(b.id);
        friends(b).add(a.id);
        requests(a).remove(b.id);
        requests(b).remove(a.id);
    }

    static Set<String> friends(User u) {
        if (u.friends == null) u.friends = new LinkedHashSet<>();
        return u.friends;
    }

    static List<String> requests(User u) {
        if (u.friendRequests == null) u.friendRequests = new ArrayList<>();
        return u.friendRequests;
    }

    static List<User.Notice> notices(User u) {
        if (u.notices == null) u.notices = new ArrayList<>();
        return u.notices;
    }

    static Set<String> pinnedThreads(User u) {
        if (u.pinnedThreads == null) u.pinnedThreads = new HashSet<>();
        return u.pinnedThreads;
    }

    static Map<String, Long> deletedThreads(User u) {
        if (u.deletedThreads == null) u.deletedThreads = new HashMap<>();
        return u.deletedThreads;
    }

    static Set<String> blocked(User u) {
        if (u.blocked == null) u.blocked = new HashSet<>();
        return u.blocked;
    }

    /** Whether by blocked who. */
    static boolean blocked(User by, User who) {
        return by.blocked != null && by.blocked.contains(who.id);
    }

    /** Complete, active profiles other than me. */
    private Stream<User> others(User me) {
        return data.users.values().stream().filter(u -> u != me && u.profileComplete && !u.banned && !u.deactivated
                && !blocked(me, u) && !blocked(u, me));
    }

    /** The cards of one page, from the request's offset. */
    private List<Map<String, Object>> page(Stream<User> users, Request r) {
        return page(users, r, PAGE);
    }

    private List<Map<String, Object>> page(Stream<User> users, Request r, int size) {
        List<Map<String, Object>> cards = new ArrayList<>();
        users.skip(Math.max(0, number(r.get("offset"), 0))).limit(size).forEach(u -> cards.add(card(u, r)));
        return cards;
    }

    /** A user as the app's profile cards read one. */
    static Map<String, Object> card(User u, Request r) {
        return Json.obj(
                "userId", u.id,
                "username", Api.orEmpty(u.username),
                "mainPhoto", Api.photoUrl(r, u.photo),
                "gender", genderIcon(u.gender),
                "age", Api.orEmpty(u.age),
                "flagImage", flagUrl(u),
                "countryCode", country(u),
                "about", Api.orEmpty(u.about),
                "lastOnline", lastOnline(u));
    }

    static String country(User u) {
        return u.country == null ? DEFAULT_COUNTRY : u.country;
    }

    static String flagUrl(User u) {
        return "https://cdn.example/flags/" + country(u) + ".png";
    }

    /** The app draws the gender as an icon of its own: male, female or both. */
    static String genderIcon(String gender) {
        return "male".equals(gender) || "female".equals(gender) ? gender : "male_female";
    }

    /** "0" while online, else how long ago: "12m", "3h", "2d". */
    static String lastOnline(User u) {
        return System.currentTimeMillis() - u.lastSeen < ONLINE_MS ? "0" : ago(u.lastSeen);
    }

    /** How long ago a time (ms) was: "1m", "12m", "3h", "2d". */
    static String ago(long time) {
        long ago = Math.max(60_000, System.currentTimeMillis() - time);
        if (ago < 3_600_000) return ago / 60_000 + "m";
        if (ago < 86_400_000) return ago / 3_600_000 + "h";
        return ago / 86_400_000 + "d";
    }

    private static String gender(String filter) {
        String g = filter.trim().toLowerCase(Locale.ROOT);
        return g.equals("nosay") ? "prefer_not_to_say" : g;
    }

    private static List<String> csv(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) if (!part.isBlank()) parts.add(part.trim());
        return parts;
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /**
     * The flag of a country code as a plain placeholder: a 30x20 PNG of one colour that the code
     * picks, so that neighbouring rows tell apart. Unknown names get no image.
     */
    static Reply flag(String file) {
        if (!file.matches("[A-Za-z]{2}\\.png")) return Reply.notFound();
        String code = file.substring(0, 2).toUpperCase(Locale.ROOT);
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((code.hashCode() % 360) / 360f, 0.6f, 0.85f);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 30; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }
}
