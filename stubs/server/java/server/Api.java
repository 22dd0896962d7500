// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the opcode dispatcher: one switch on `action`, one small method per opcode.
// Callers hold the server lock; any method that changes state sets `changed` so the server saves.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Dispatch reads the action and resolves the caller from userId plus a token found in that user's
 * token list. The setup, googleAuth, login, resetPassword and checkUsernameRealtime actions run
 * even without a caller. Any other action answers "unauthorized" unless the caller is found. For a
 * signed-in caller, the action goes in turn to the social, chat, premium and settings dispatchers,
 * and the first non-null reply wins and sets changed. Otherwise it goes to this class's own
 * opcodes or to posts, and unknown actions answer "error". Passwords are kept as the hex SHA-256
 * of salt plus password. Tokens are random 16-byte hex strings added to the user's list, and
 * takeChanged reports changed once and then clears it.
 */
final class Api {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    private static final Set<String> GENDERS = Set.of("male", "female", "prefer_not_to_say");

    private final Data data;
    private final PremiumApi premium;
    private final SocialApi social;
    private final SettingsApi settings;
    private final ChatApi chat;
    private final PostsApi posts;
    boolean changed;

    Api(Data data) {
        this.data = data;
        this.premium = new PremiumApi(data);
        this.social = new SocialApi(data);
        this.settings = new SettingsApi(data);
        this.chat = new ChatApi(data);
        this.posts = new PostsApi(this, data);
    }

    /** True once after any call that changed state. */
    boolean takeChanged() {
        boolean c = changed;
        changed = false;
        return c;
    }

    Reply dispatch(Request r) {
        String action = r.get("action");
        User me = caller(r);
        Reply open = switch (action) {
            case "setup" -> setup(r, me);
            case "googleAuth" -> googleAuth(r);
            case "login" -> login(r);
            case "resetPassword" -> resetPassword(r);
            case "checkUsernameRealtime" -> checkUsernameRealtime(r, me);
            default -> null;
        };
        if (open != null) return open;
        if (me == null) return Reply.text("unauthorized");
        Reply socialReply = social.dispatch(action, r, me);
        if (socialReply != null) {
            changed = true;
            return socialReply;
        }
        Reply chatReply = chat.dispatch(action, r, me);
        if (chatReply != null) {
            changed = true;
            return chatReply;
        }
        Reply premiumReply = premium.dispatch(action, r, me);
        if (premiumReply != null) {
            changed = true;
            return premiumReply;
        }
        Reply area = settings.dispatch(action, r, me);
        if (area != null) {
            changed = true;
            return area;
        }
        return switch (action) {
            case "createProfile" -> createProfile(r, me);
            case "getExtraUserDatav2" -> getExtraUserDatav2(r, me);
            case "editNightMode" -> editNightMode(r, me);
            case "updateFcmToken" -> updateFcmToken(r, me);
            case "getNewPosts", "getPopularPosts", "getFriendsPosts", "getMyPosts", "getUserPosts", "getSinglePost", "likePost",
                    "addComment", "deletePost", "createPost", "translatePostText", "translateMessageText" -> posts.dispatch(action, r, me);
            default -> Reply.text("error");
        };
    }

    // ---- opcodes open to everyone ----

    private Reply setup(Request r, User me) {
        String uid = r.get("uid");
        if (me != null && !uid.isBlank() && !uid.equals(me.deviceUid)) {
            me.deviceUid = uid;
            changed = true;
        }
        boolean banned = data.bannedDevices.contains(uid) || (me != null && me.banned);
        return Reply.json(Json.obj("status", banned ? "banned" : "ok"));
    }

    private Reply googleAuth(Request r) {
        String accessToken = r.get("access_token");
        if (!accessToken.startsWith("gtoken:") || accessToken.length() == "gtoken:".length()) {
            return Reply.json(List.of("error"));
        }
        String email = accessToken.substring("gtoken:".length()).trim().toLowerCase(Locale.ROOT);
        User u = data.userByEmail(email);
        if (u == null) u = data.newUser(email);
        else if (u.banned) return Reply.json(List.of("banned"));
        String token = issueToken(u);
        return Reply.json(List.of(u.id, token, u.profileComplete ? "found" : "new", "0"));
    }

    private Reply login(Request r) {
        User u = data.userByEmail(r.get("email").trim());
        if (u == null || u.passwordHash == null || !MessageDigest.isEqual(
                u.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(u.passwordSalt, r.get("password")).getBytes(StandardCharsets.UTF_8))) {
            return Reply.json(Json.obj("status", 0, "message", "Email or password incorrect"));
        }
        if (u.banned) return Reply.json(Json.obj("status", 0, "message", "banned"));
        if (!r.get("fcm_token").isBlank()) u.fcmToken = r.get("fcm_token");
        if (!r.get("language").isBlank()) u.language = r.get("language");
        if (!r.get("uid").isBlank()) u.deviceUid = r.get("uid");
        String token = issueToken(u);
        return Reply.json(Json.obj("status", 1, "userId", u.id, "token", token));
    }

    private Reply resetPassword(Request r) {
        User u = data.userByEmail(r.get("email").trim());
        if (u != null) {
            StringBuilder pw = new StringBuilder();
            for (int i = 0; i < 8; i++) pw.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
            u.passwordSalt = hex(16);
            u.passwordHash = hash(u.passwordSalt, pw.toString());
            String mail = "to=" + u.email + " temporary password=" + pw;
            data.outbox.add(mail);
            System.out.println(mail);
            changed = true;
        }
        return Reply.text("success");
    }

    private Reply checkUsernameRealtime(Request r, User me) {
        return Reply.text(taken(data, r.get("username"), me) ? "t" : "f");
    }

    // ---- opcodes for signed-in users ----

    private Reply createProfile(Request r, User me) {
        byte[] photo = jpeg(r.get("photo"));
        if (photo == null) return Reply.text("error");
        String username = r.get("username").trim();
        String age = r.get("age").trim();
        String gender = gender(r.get("gender"));
        if (!username.matches("[A-Za-z0-9._]{1,20}") || !age.matches("\\d{1,3}") || gender == null) {
            return Reply.text("invalid");
        }
        int years = Integer.parseInt(age);
        if (years < 18 || years > 99) return Reply.text("invalid");
        if (taken(data, username, me)) return Reply.text("taken");

        String name = hex(16);
        data.photos.put(name, photo);
        me.photo = name;
        me.username = username;
        me.age = String.valueOf(years);
        me.gender = gender;
        me.nativeLanguage = r.get("nativeLanguage");
        if (!r.get("uid").isBlank()) me.deviceUid = r.get("uid");
        if (!r.get("fcm_token").isBlank()) me.fcmToken = r.get("fcm_token");
        me.profileComplete = true;
        changed = true;
        return Reply.text("success");
    }

    private Reply getExtraUserDatav2(Request r, User me) {
        return Reply.json(Json.obj(
                "userId", me.id,
                "username", orEmpty(me.username),
                "age", orEmpty(me.age),
                "gender", orEmpty(me.gender),
                "photo", photoUrl(r, me.photo),
                "deactivated", me.deactivated ? "1" : "0",
                "sub", orEmpty(me.sub),
                "pre_sub", "0",
                "premium", "0",
                "publicChatTemporaryBan", "0",
                "nightMode", orEmpty(me.nightMode),
                "showRewardedTranslateMessage", "0",
                "warned", me.warned ? "1" : "0",
                "displayPromoAd", "0",
                "displayOdessiaPromoAd", "0",
                "displayAppPromoAd", "0",
                "appPromoIOSUrl", "",
                "appPromoAndroidUrl", "",
                "appPromoBannerImage", "",
                "displayAIGFPromoAd", "0",
                "showPaywall", "0",
                "useAppOpenAds", "0",
                "showAIGFBFPopup", "0",
                "freeTranslationCount", "10",
                "viewsEnabled", "0"));
    }

    private Reply editNightMode(Request r, User me) {
        String mode = r.get("nightMode");
        if (!mode.equals("0") && !mode.equals("1")) return Reply.text("invalid");
        me.nightMode = mode;
        changed = true;
        return Reply.text("success");
    }

    private Reply updateFcmToken(Request r, User me) {
        String fcm = r.get("fcm_token");
        if (fcm.isBlank()) return Reply.text("invalid");
        me.fcmToken = fcm;
        changed = true;
        return Reply.text("ok");
    }

    // ---- helpers ----

    /** The signed-in user named by userId/token, or null. */
    private User caller(Request r) {
        User u = data.users.get(r.get("userId"));
        String token = r.get("token");
        return u != null && !token.isEmpty() && u.tokens.contains(token) ? u : null;
    }

    private String issueToken(User u) {
        String token = hex(16);
        u.tokens.add(token);
        changed = true;
        return token;
    }

    /** Whether a user other than `me` has this username, ignoring case. */
    static boolean taken(Data data, String username, User me) {
        String name = username.trim();
        if (name.isEmpty()) return false;
        for (User u : data.users.values()) {
            if (u != me && u.username != null && u.username.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    static String gender(String g) {
        String s = g.trim().toLowerCase(Locale.ROOT);
        if (s.equals("nosay")) s = "prefer_not_to_say";
        return GENDERS.contains(s) ? s : null;
    }

    /** Decoded JPEG bytes from base64 text (wrapped or not), or null when invalid. */
    static byte[] jpeg(String base64) {
        byte[] b = decode(base64);
        return b != null && b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? b : null;
    }

    /** Base64 text (line breaks allowed) as bytes, or null when it is not Base64. */
    static byte[] decode(String base64) {
        try {
            return Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The address of a stored photo; "" for none. */
    static String photoUrl(Request r, String name) {
        return name == null ? "" : r.baseUrl + "photos/" + name + ".jpg";
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
