// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the premium-area opcodes: gifts bought with coins, and the social quiz with its teaser.
// Also the stand-in for the receipt validation service (a licence-type server): it always refuses.
// Callers hold the server lock.
package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class PremiumApi {
    /** A gift on sale: its id (also its image's name) and its price in coins. */
    record Gift(String id, int price) {}

    static final List<Gift> GIFTS = List.of(new Gift("rose", 10), new Gift("heart", 20), new Gift("teddy", 50),
            new Gift("cake", 80), new Gift("diamond", 150), new Gift("crown", 300));
    /** How many profiles one quiz question offers to choose from. */
    static final int QUIZ_CHOICES = 3;

    private final Data data;

    PremiumApi(Data data) {
        this.data = data;
    }

    /** The reply to a signed-in user's premium-area opcode, or null when the opcode is not one of them. */
    Reply dispatch(String action, Request r, User me) {
        return switch (action) {
            case "getGifts" -> getGifts(r, me);
            case "sendGift" -> sendGift(r, me);
            case "getQuizProfiles" -> getQuizProfiles(r, me);
            case "answerQuiz" -> answerQuiz(r, me);
            case "getTeaser" -> getTeaser(me);
            default -> null;
        };
    }

    /** [{coins, username of the recipient}, [{giftId, giftItemUrl, price}...]] */
    private Reply getGifts(Request r, User me) {
        User recipient = SocialApi.user(data, r.get("recipient"));
        List<Object> gifts = new ArrayList<>();
        for (Gift g : GIFTS) {
            gifts.add(Json.obj("giftId", g.id(), "giftItemUrl", r.baseUrl + "gifts/" + g.id() + ".png", "price", String.valueOf(g.price())));
        }
        String name = recipient == null || recipient.username == null ? "" : recipient.username;
        return Reply.json(List.of(Json.obj("coins", String.valueOf(me.coins), "username", name), gifts));
    }

    /** Pays the gift's price from the sender's coins and notifies the recipient; refused when the coins are too few. */
    private Reply sendGift(Request r, User me) {
        User recipient = SocialApi.user(data, r.get("recipient"));
        Gift gift = gift(r.get("giftId"));
        if (recipient == null || recipient == me || gift == null) return Reply.text("invalid");
        if (me.coins < gift.price()) return Reply.text("not_enough_coins");
        me.coins -= gift.price();
        recipient.giftsReceived.add(new User.ReceivedGift(me.id, gift.id(), System.currentTimeMillis()));
        recipient.unreadGifts++;
        return Reply.text("success");
    }

    /** Up to QUIZ_CHOICES other complete profiles, shuffled; the offer is kept so answerQuiz can check it. */
    private Reply getQuizProfiles(Request r, User me) {
        List<User> others = new ArrayList<>();
        for (User u : data.users.values()) {
            if (u != me && u.profileComplete && !u.banned && !u.deactivated) others.add(u);
        }
        Collections.shuffle(others);
        List<Object> cards = new ArrayList<>();
        me.quizOffer.clear();
        for (User u : others.subList(0, Math.min(QUIZ_CHOICES, others.size()))) {
            me.quizOffer.add(u.id);
            cards.add(Json.obj("userId", u.id, "username", u.username, "age", u.age, "gender", u.gender,
                    "photo", Api.photoUrl(r, u.photo)));
        }
        return Reply.json(cards);
    }

    /** Records that me picked profileId for question quizId; only a profile of the last offer counts. */
    private Reply answerQuiz(Request r, User me) {
        User picked = data.users.get(r.get("profileId"));
        String quizId = r.get("quizId");
        if (picked == null || !me.quizOffer.contains(picked.id) || !quizId.matches("\\d{1,2}")) return Reply.text("invalid");
        picked.quizPicks.add(new User.QuizPick(me.id, quizId, System.currentTimeMillis()));
        me.quizOffer.clear();
        return Reply.text("success");
    }

    /** The latest pick of me in someone's quiz: {userId of the picker, quizId}, or an empty userId. */
    private Reply getTeaser(User me) {
        if (me.quizPicks.isEmpty()) return Reply.json(Json.obj("userId", "", "quizId", ""));
        User.QuizPick last = me.quizPicks.get(me.quizPicks.size() - 1);
        return Reply.json(Json.obj("userId", last.from(), "quizId", last.quizId()));
    }

    private static Gift gift(String id) {
        for (Gift g : GIFTS) if (g.id().equals(id)) return g;
        return null;
    }

    /** A gift's picture, /gifts/<id>.png. */
    static Reply giftImage(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".png") || gift(name.substring(0, name.length() - ".png".length())) == null) return Reply.notFound();
        try (InputStream in = PremiumApi.class.getResourceAsStream("/gifts/" + name)) {
            return in == null ? Reply.notFound() : new Reply(200, "image/png", in.readAllBytes());
        }
    }

    /** The receipt validator stand-in: every receipt is logged and refused. */
    static Reply validateReceipt(HttpExchange ex, List<String> log) throws IOException {
        log.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        return Reply.json(Map.of("ok", false, "message", "refused"));
    }
}
