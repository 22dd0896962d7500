// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the settings and profile-editing opcodes: one's own profile, photos, settings values, password,
// reports, feedback, support and account deletion. Callers hold the server lock.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

final class SettingsApi {
    /** The photo name the server hands out for a user without a photo. */
    static final String DEFAULT_PHOTO = "small_userDefault";

    private final Data data;

    SettingsApi(Data data) {
        this.data = data;
    }

    /** The reply to a signed-in user's settings opcode, or null when the opcode is not one of them. */
    Reply dispatch(String action, Request r, User me) {
        return switch (action) {
            case "getProfileDetails" -> profileDetails(r, me);
            case "getSettings" -> Reply.json(Json.obj("showNotifications", me.showNotifications == null ? "0" : me.showNotifications,
                    "hideSearch", me.hideSearch ? "1" : "0"));
            case "editShowNotifications" -> flag(r.get("showNotifications"), v -> me.showNotifications = v);
            case "editHideSearch" -> flag(r.get("hideSearch"), v -> me.hideSearch = v.equals("1"));
            case "updateNativeLanguage" -> updateNativeLanguage(r, me);
            case "changePassword" -> changePassword(r, me);
            case "editUsername" -> editUsername(r, me);
            case "editAge" -> editAge(r, me);
            case "editGender" -> editGender(r, me);
            case "editAbout" -> editAbout(r, me);
            case "addMainImageV2", "addExtraImageV2" -> addImage(action, r, me);
            case "removeMainImage", "removeExtraImage" -> removeImage(action, r, me);
            case "report" -> report(r, me);
            case "sendFeedback" -> message("feedback from " + me.id + " rating=" + r.get("rating") + ": " + r.get("text"));
            case "contactSupport" -> message("support request from " + me.id + ": " + r.get("text"));
            case "deleteAccount" -> deleteAccount(r, me);
            default -> null;
        };
    }

    private Reply profileDetails(Request r, User me) {
        List<String> others = new ArrayList<>();
        for (String name : me.otherPhotos()) others.add(Api.photoUrl(r, name));
        return Reply.json(Json.obj(
                "userId", me.id,
                "username", Api.orEmpty(me.username),
                "age", Api.orEmpty(me.age),
                "gender", Api.orEmpty(me.gender),
                "about", Api.orEmpty(me.about),
                "mainPhoto", Api.photoUrl(r, me.photo == null ? defaultPhoto() : me.photo),
                "otherPhotos", others));
    }

    private static Reply flag(String value, java.util.function.Consumer<String> set) {
        if (!value.equals("0") && !value.equals("1")) return Reply.text("invalid");
        set.accept(value);
        return Reply.text("success");
    }

    private Reply updateNativeLanguage(Request r, User me) {
        String language = r.get("nativeLanguage").trim();
        if (!language.matches("[A-Za-z]{2,3}(-[A-Za-z0-9]{2,8})*")) return Reply.text("invalid");
        me.nativeLanguage = language;
        return Reply.text("success");
    }

    private Reply changePassword(Request r, User me) {
        String password = r.get("password");
        if (password.length() < 6) return Reply.text("invalid");
        me.passwordSalt = Api.hex(16);
        me.passwordHash = Api.hash(me.passwordSalt, password);
        return Reply.text("success");
    }

    private Reply editUsername(Request r, User me) {
        String username = r.get("username").trim();
        if (!username.matches("[A-Za-z0-9._]{1,20}")) return Reply.text("invalid");
        if (Api.taken(data, username, me)) return Reply.text("username taken");
        me.username = username;
        return Reply.text("success");
    }

    private Reply editAge(Request r, User me) {
        String age = r.get("age").trim();
        if (!age.matches("\\d{1,3}") || Integer.parseInt(age) < 18 || Integer.parseInt(age) > 99) return Reply.text("invalid");
        me.age = String.valueOf(Integer.parseInt(age));
        return Reply.text("success");
    }

    private Reply editGender(Request r, User me) {
        String gender = Api.gender(r.get("gender"));
        if (gender == null) return Reply.text("invalid");
        me.gender = gender;
        return Reply.text("success");
    }

    private Reply editAbout(Request r, User me) {
        String about = r.get("about").trim();
        if (about.length() > 2000) return Reply.text("invalid");
        me.about = about;
        return Reply.text("success");
    }

    /** Stores the photo and replies with its address. */
    private Reply addImage(String action, Request r, User me) {
        byte[] jpeg = Api.jpeg(r.get("image"));
        if (jpeg == null) return Reply.text("invalid");
        String name = Api.hex(16);
        data.photos.put(name, jpeg);
        if (action.equals("addMainImageV2")) {
            if (me.photo != null) data.photos.remove(me.photo);
            me.photo = name;
        } else {
            me.otherPhotos().add(name);
        }
        return Reply.text(Api.photoUrl(r, name));
    }

    private Reply removeImage(String action, Request r, User me) {
        String url = r.get("photo");
        String name = url.substring(url.lastIndexOf('/') + 1).replaceFirst("\\.jpg$", "");
        boolean removed;
        if (action.equals("removeMainImage")) {
            removed = name.equals(me.photo);
            if (removed) me.photo = null;
        } else {
            removed = me.otherPhotos().remove(name);
        }
        if (!removed) return Reply.text("failed");
        data.photos.remove(name);
        return Reply.text("success");
    }

    private Reply report(Request r, User me) {
        String type = r.get("type");
        String reason = r.get("reason").trim();
        if (!(type.equals("user") || type.equals("post")) || r.get("id").isBlank() || reason.isEmpty()) return Reply.text("invalid");
        User user = type.equals("user") ? SocialApi.user(data, r.get("id")) : null;
        if (type.equals("user") && user == null) return Reply.text("invalid");
        byte[] screenshot = r.get("screenshot").isEmpty() ? null : Api.jpeg(r.get("screenshot"));
        if (!r.get("screenshot").isEmpty() && screenshot == null) return Reply.text("invalid");
        String kept = "";
        if (screenshot != null) {
            kept = Api.hex(16);
            data.photos.put(kept, screenshot);
        }
        return message("report of " + type + " " + (user == null ? r.get("id") : user.id) + " by " + me.id + " reason=" + reason
                + (kept.isEmpty() ? "" : " screenshot=" + kept) + ": " + r.get("details"));
    }

    /** Keeps a message for the staff. */
    private Reply message(String text) {
        data.inbox().add(text);
        return Reply.text("success");
    }

    private Reply deleteAccount(Request r, User me) {
        data.users.remove(me.id);
        if (me.photo != null) data.photos.remove(me.photo);
        for (String name : me.otherPhotos()) data.photos.remove(name);
        return message("account " + me.id + " deleted: " + r.get("text"));
    }

    /** The plain grey picture shown for users without a photo, made once. */
    private String defaultPhoto() {
        if (!data.photos.containsKey(DEFAULT_PHOTO)) {
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) image.setRGB(x, y, 0xB0B0B0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.photos.put(DEFAULT_PHOTO, out.toByteArray());
        }
        return DEFAULT_PHOTO;
    }
}
