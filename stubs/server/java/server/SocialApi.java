// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the social opcodes (user search, username search) and the flag images.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

final class SocialApi {
    /** Rows a list page holds; the app advances its offset by the same count. */
    static final int PAGE = 15;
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

    // ---- helpers ----

    /** Complete, active profiles other than me. */
    private Stream<User> others(User me) {
        return data.users.values().stream().filter(u -> u != me && u.profileComplete && !u.banned && !u.deactivated);
    }

    /** The cards of one page, from the request's offset. */
    private List<Map<String, Object>> page(Stream<User> users, Request r) {
        List<Map<String, Object>> cards = new ArrayList<>();
        users.skip(Math.max(0, number(r.get("offset"), 0))).limit(PAGE).forEach(u -> cards.add(card(u, r)));
        return cards;
    }

    /** A user as the app's profile cards read one. */
    static Map<String, Object> card(User u, Request r) {
        return Json.obj(
                "userId", u.id,
                "username", text(u.username),
                "mainPhoto", u.photo == null ? "" : r.baseUrl + "photos/" + u.photo + ".jpg",
                "gender", genderIcon(u.gender),
                "age", text(u.age),
                "flagImage", flagUrl(u),
                "countryCode", country(u),
                "about", text(u.about),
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
        long ago = System.currentTimeMillis() - u.lastSeen;
        if (ago < ONLINE_MS) return "0";
        if (ago < 3_600_000) return ago / 60_000 + "m";
        if (ago < 86_400_000) return ago / 3_600_000 + "h";
        return ago / 86_400_000 + "d";
    }

    private static String text(String s) {
        return s == null ? "" : s;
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

    private static int number(String text, int fallback) {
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
