/*
 * Maps icon name strings to drawable resource ids. A static initializer builds the whole table
 * once, when the class is first used, by pairing each name with its drawable and passing all pairs
 * to mapOf. iconResId then reads that shared map. Lookups are forgiving in two ways: hyphens in a
 * requested name become underscores, and a name with no entry resolves to the help-circle drawable
 * instead of failing. Several names are aliases that share one drawable, so the table has more
 * keys than distinct images.
 */
package app.ui;

import com.zalrinex.R;

import java.util.Map;

import kotlin.Pair;

/**
 * Abstract and holding only static members, so it is used through the class and never through an
 * instance.
 */
public abstract class IconRegistry {
    /**
     * Holds a map from String name to Integer drawable id but is typed Object, so every reader
     * must cast it to Map, as iconResId does. Being final, the reference is set exactly once, in
     * the static block.
     */
    public static final Object iconMap;

    static {
        // The array length must equal the number of entries assigned below, 68. Adding an icon
        // without growing it fails with an index error. A slot that is never assigned stays null
        // and is still handed to mapOf.
        Pair[] entries = new Pair[68];
        // Each drawable id is boxed into an Integer here and reused for every name that shares it.
        Integer add = R.drawable.ic_add;
        Pair addEntry = new Pair("add", add);
        Integer arrowBack = R.drawable.ic_arrow_back;
        Pair arrowBackEntry = new Pair("arrow_back", arrowBack);
        Integer chevronForward = R.drawable.ic_chevron_forward;
        // The key arrow_forward uses the chevron-forward drawable rather than an arrow drawable of
        // its own. The keys chevron_forward and ios_arrow_forward below reuse the same id, so all
        // three names render the same image.
        Pair arrowForwardEntry = new Pair("arrow_forward", chevronForward);
        Integer arrowRedo = R.drawable.ic_arrow_redo;
        Pair arrowRedoEntry = new Pair("arrow_redo", arrowRedo);
        Integer ban = R.drawable.ic_ban;
        Pair banEntry = new Pair("ban", ban);
        Integer camera = R.drawable.ic_camera;
        Pair cameraEntry = new Pair("camera", camera);
        Integer chatbox = R.drawable.ic_chatbox;
        Pair chatboxEntry = new Pair("chatbox", chatbox);
        Integer chatbubbles = R.drawable.ic_chatbubbles;
        Pair chatbubblesEntry = new Pair("chatbubbles", chatbubbles);
        // Sharp variants reuse the plain drawable, so chatbubbles_sharp shows the same image as
        // chatbubbles. The same holds further down for globe_outline, people_sharp,
        // person_circle_sharp, search_sharp and settings_sharp.
        Pair chatbubblesSharpEntry = new Pair("chatbubbles_sharp", chatbubbles);
        Integer checkmark = R.drawable.ic_checkmark;
        Pair checkmarkEntry = new Pair("checkmark", checkmark);
        Integer checkmarkBold = R.drawable.ic_checkmark_bold;
        Pair checkmarkBoldEntry = new Pair("checkmark_bold", checkmarkBold);
        Integer checkmarkCircle = R.drawable.ic_checkmark_circle;
        Pair checkmarkCircleEntry = new Pair("checkmark_circle", checkmarkCircle);
        Pair chevronForwardEntry = new Pair("chevron_forward", chevronForward);
        Integer clipboard = R.drawable.ic_clipboard;
        Pair clipboardEntry = new Pair("clipboard", clipboard);
        Integer close = R.drawable.ic_close;
        Pair closeEntry = new Pair("close", close);
        Integer colorWand = R.drawable.ic_color_wand;
        Pair colorWandEntry = new Pair("color_wand", colorWand);
        Integer construct = R.drawable.ic_construct;
        Pair constructEntry = new Pair("construct", construct);
        Integer create = R.drawable.ic_create;
        Pair createEntry = new Pair("create", create);
        Integer cut = R.drawable.ic_cut;
        Pair cutEntry = new Pair("cut", cut);
        Integer download = R.drawable.ic_download;
        Pair downloadEntry = new Pair("download", download);
        Integer ellipsisVertical = R.drawable.ic_ellipsis_vertical;
        Pair ellipsisVerticalEntry = new Pair("ellipsis_vertical", ellipsisVertical);
        Integer eye = R.drawable.ic_eye;
        Pair eyeEntry = new Pair("eye", eye);
        Integer female = R.drawable.ic_female;
        Pair femaleEntry = new Pair("female", female);
        Integer flag = R.drawable.ic_flag;
        Pair flagEntry = new Pair("flag", flag);
        Integer flame = R.drawable.ic_flame;
        Pair flameEntry = new Pair("flame", flame);
        Integer gift = R.drawable.ic_gift;
        Pair giftEntry = new Pair("gift", gift);
        Integer globe = R.drawable.ic_globe;
        Pair globeEntry = new Pair("globe", globe);
        Pair globeOutlineEntry = new Pair("globe_outline", globe);
        Integer heart = R.drawable.ic_heart;
        Pair heartEntry = new Pair("heart", heart);
        // help_circle is also the fallback in iconResId, so asking for this name and asking for an
        // unknown name return the same id.
        Integer helpCircle = R.drawable.ic_help_circle;
        Pair helpCircleEntry = new Pair("help_circle", helpCircle);
        Integer image = R.drawable.ic_image;
        Pair imageEntry = new Pair("image", image);
        Integer images = R.drawable.ic_images;
        Pair imagesEntry = new Pair("images", images);
        Pair iosArrowForwardEntry = new Pair("ios_arrow_forward", chevronForward);
        Integer language = R.drawable.ic_language;
        Pair languageEntry = new Pair("language", language);
        Integer location = R.drawable.ic_location;
        Pair locationEntry = new Pair("location", location);
        Integer lockClosed = R.drawable.ic_lock_closed;
        Pair lockClosedEntry = new Pair("lock_closed", lockClosed);
        Integer logOut = R.drawable.ic_log_out;
        Pair logOutEntry = new Pair("log_out", logOut);
        Integer mail = R.drawable.ic_mail;
        Pair mailEntry = new Pair("mail", mail);
        Integer mailOpen = R.drawable.ic_mail_open;
        Pair mailOpenEntry = new Pair("mail_open", mailOpen);
        Integer male = R.drawable.ic_male;
        Pair maleEntry = new Pair("male", male);
        Integer maleFemale = R.drawable.ic_male_female;
        Pair maleFemaleEntry = new Pair("male_female", maleFemale);
        Integer mic = R.drawable.ic_mic;
        Pair micEntry = new Pair("mic", mic);
        Integer moon = R.drawable.ic_moon;
        Pair moonEntry = new Pair("moon", moon);
        Integer notifications = R.drawable.ic_notifications;
        Pair notificationsEntry = new Pair("notifications", notifications);
        Integer open = R.drawable.ic_open;
        Pair openEntry = new Pair("open", open);
        Integer options = R.drawable.ic_options;
        Pair optionsEntry = new Pair("options", options);
        Integer people = R.drawable.ic_people;
        Pair peopleEntry = new Pair("people", people);
        Pair peopleSharpEntry = new Pair("people_sharp", people);
        Integer person = R.drawable.ic_person;
        Pair personEntry = new Pair("person", person);
        Integer personAdd = R.drawable.ic_person_add;
        Pair personAddEntry = new Pair("person_add", personAdd);
        Integer personCircle = R.drawable.ic_person_circle;
        Pair personCircleEntry = new Pair("person_circle", personCircle);
        Pair personCircleSharpEntry = new Pair("person_circle_sharp", personCircle);
        Integer play = R.drawable.ic_play;
        Pair playEntry = new Pair("play", play);
        Integer radioButtonOn = R.drawable.ic_radio_button_on;
        Pair radioButtonOnEntry = new Pair("radio_button_on", radioButtonOn);
        Integer refresh = R.drawable.ic_refresh;
        Pair refreshEntry = new Pair("refresh", refresh);
        Integer sad = R.drawable.ic_sad;
        Pair sadEntry = new Pair("sad", sad);
        Integer search = R.drawable.ic_search;
        Pair searchEntry = new Pair("search", search);
        Pair searchSharpEntry = new Pair("search_sharp", search);
        Integer send = R.drawable.ic_send;
        Pair sendEntry = new Pair("send", send);
        Integer settings = R.drawable.ic_settings;
        Pair settingsEntry = new Pair("settings", settings);
        Pair settingsSharpEntry = new Pair("settings_sharp", settings);
        Integer shareSocial = R.drawable.ic_share_social;
        Pair shareSocialEntry = new Pair("share_social", shareSocial);
        Integer star = R.drawable.ic_star;
        Pair starEntry = new Pair("star", star);
        Integer stop = R.drawable.ic_stop;
        Pair stopEntry = new Pair("stop", stop);
        Integer thumbsUp = R.drawable.ic_thumbs_up;
        Pair thumbsUpEntry = new Pair("thumbs_up", thumbsUp);
        Integer time = R.drawable.ic_time;
        Pair timeEntry = new Pair("time", time);
        Integer trash = R.drawable.ic_trash;
        Pair trashEntry = new Pair("trash", trash);
        Integer volumeHigh = R.drawable.ic_volume_high;
        Pair volumeHighEntry = new Pair("volume_high", volumeHigh);
        // Entries are stored in alphabetical key order. mapOf keeps insertion order, so iterating
        // iconMap follows this order, while lookups by key do not depend on it.
        entries[0] = addEntry;
        entries[1] = arrowBackEntry;
        entries[2] = arrowForwardEntry;
        entries[3] = arrowRedoEntry;
        entries[4] = banEntry;
        entries[5] = cameraEntry;
        entries[6] = chatboxEntry;
        entries[7] = chatbubblesEntry;
        entries[8] = chatbubblesSharpEntry;
        entries[9] = checkmarkEntry;
        entries[10] = checkmarkBoldEntry;
        entries[11] = checkmarkCircleEntry;
        entries[12] = chevronForwardEntry;
        entries[13] = clipboardEntry;
        entries[14] = closeEntry;
        entries[15] = colorWandEntry;
        entries[16] = constructEntry;
        entries[17] = createEntry;
        entries[18] = cutEntry;
        entries[19] = downloadEntry;
        entries[20] = ellipsisVerticalEntry;
        entries[21] = eyeEntry;
        entries[22] = femaleEntry;
        entries[23] = flagEntry;
        entries[24] = flameEntry;
        entries[25] = giftEntry;
        entries[26] = globeEntry;
        entries[27] = globeOutlineEntry;
        entries[28] = heartEntry;
        entries[29] = helpCircleEntry;
        entries[30] = imageEntry;
        entries[31] = imagesEntry;
        entries[32] = iosArrowForwardEntry;
        entries[33] = languageEntry;
        entries[34] = locationEntry;
        entries[35] = lockClosedEntry;
        entries[36] = logOutEntry;
        entries[37] = mailEntry;
        entries[38] = mailOpenEntry;
        entries[39] = maleEntry;
        entries[40] = maleFemaleEntry;
        entries[41] = micEntry;
        entries[42] = moonEntry;
        entries[43] = notificationsEntry;
        entries[44] = openEntry;
        entries[45] = optionsEntry;
        entries[46] = peopleEntry;
        entries[47] = peopleSharpEntry;
        entries[48] = personEntry;
        entries[49] = personAddEntry;
        entries[50] = personCircleEntry;
        entries[51] = personCircleSharpEntry;
        entries[52] = playEntry;
        entries[53] = radioButtonOnEntry;
        entries[54] = refreshEntry;
        entries[55] = sadEntry;
        entries[56] = searchEntry;
        entries[57] = searchSharpEntry;
        entries[58] = sendEntry;
        entries[59] = settingsEntry;
        entries[60] = settingsSharpEntry;
        entries[61] = shareSocialEntry;
        entries[62] = starEntry;
        entries[63] = stopEntry;
        entries[64] = thumbsUpEntry;
        entries[65] = timeEntry;
        entries[66] = trashEntry;
        entries[67] = volumeHighEntry;
        // mapOf copies the pairs into a new map, and if two pairs carried the same name the later
        // one would win. Every key in the current list is distinct.
        iconMap = kotlin.collections.MapsKt.mapOf(entries);
    }

    /**
     * Resolves a name to a drawable id. For example, "arrow-forward" becomes "arrow_forward" and
     * returns the chevron-forward id. "Arrow-Forward" becomes "Arrow_Forward", which misses
     * because the keys are lower case and the match is exact, so it falls back to the help-circle
     * id.
     */
    public static int iconResId(String name) {
        // Every '-' in the name becomes '_' before the lookup. Every key in the
        // table is written with underscores only.
        String normalized = kotlin.text.StringsKt.replace(name, '-', '_', false);
        // A missing key makes get return null, which the next line turns into the fallback instead
        // of unboxing it.
        Integer num = (Integer) ((Map) iconMap).get(normalized);
        // The result is therefore never absent, and callers always receive some drawable id.
        return num != null ? num.intValue() : R.drawable.ic_help_circle;
    }
}
