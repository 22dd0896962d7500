/*
 * Builds the page for each route name into an emptied root and starts the requests whose handlers
 * fill it in. It also tracks the edits to the user's own photos. loadTab is the single entry
 * point: createRoot calls it once, and refreshIfActive and onChildAttached clear the root and call
 * it again. Photo uploads and removals set a busy flag or add to pendingRemovals, then call
 * onChange so the photo grid redraws. Each request captures generation, and dispose raises it, so
 * isCurrentUser can tell a reply that belongs to an earlier epoch. The static helpers take the
 * page and its views as arguments so that handler objects can call them.
 */
package app.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import app.codec.WireCodec;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import json.JsonUtil;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import media.MediaDrafts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import views.ViewFactory;

/**
 * The settings page and the pages it opens: settings (also the settings tab of home, embedded),
 * edit_profile, edit_about, delete_account, terms, feedback, support, report_user, report_post and
 * invite. Each route builds its views here; the work behind them is done by the handlers it
 * creates (SettingsAction, SettingsActionHandler, ProfileReplyHandler, ReportClickListener ...).
 */
public final class ProfileEditor extends RoutePage {
    /** The report reasons, as (value, label key). */
    static final List<Pair<String, String>> REASONS = CollectionsKt.listOf(new Pair("spam", "spam"),
            new Pair("harassment", "harassment"), new Pair("inappropriate_content", "inappropriate_content"),
            new Pair("fake_profile", "fake_profile"), new Pair("other", "other"));

    /** Epoch of the photo uploads and removals; a reply from an older epoch is dropped. */
    public int generation;
    /** Counts the profile loads; only the reply to the latest one is shown. */
    public int requestCount;
    /**
     * While a flag is true, updatePhotoGrid hides that photo's camera button and shows its
     * spinner. finishLoading sets the flags and dispose clears them.
     */
    public boolean mainImageBusy;
    public boolean extraImageBusy;
    /** Extra photos whose removal is on its way. */
    public final LinkedHashSet pendingRemovals = new LinkedHashSet();
    /** (opcode, url) of each photo change that succeeded, replayed onto every fresh load. */
    public final ArrayList pendingItems = new ArrayList();
    /** Re-renders the photos of the shown profile. */
    public ProfilePhotosAction onChange;
    /** Applies one photo change to the shown profile and re-renders it. */
    public Function2 pendingAction;
    /** The state under the names the handlers give it. */
    public final JSONObject form, formFields, profile, draft;
    /** The route under the name the handlers give it. */
    public final JSONObject params;

    public ProfileEditor(MainActivity activity, JSONObject route) throws JSONException {
        super(activity, route);
        // All four names point at the one state object, so a write through any of them is seen
        // through the others and through state.
        form = formFields = profile = draft = state;
        params = route;
    }

    /** The root, as the handlers call it. */
    public LinearLayout getContentView() {
        return getRoot();
    }

    @Override
    public LinearLayout createRoot() {
        // loadTab appends its views to getRoot(), so the base root has to exist first.
        super.createRoot();
        loadTab(false);
        return getRoot();
    }

    @Override
    public void dispose() {
        // Raising generation makes every upload or removal still in flight fail isCurrentUser. The
        // flags and the pending set are reset so that a later build starts with no spinners and no
        // dimmed tiles.
        generation++;
        mainImageBusy = false;
        extraImageBusy = false;
        pendingRemovals.clear();
        super.dispose();
    }

    /** Edit about saved: the profile reloads and scrolls to the about row. */
    @Override
    public void onChildAttached(RoutePage child) {
        // Only a child on the edit_about route whose state has saved set to true triggers this.
        // The root is emptied first because loadTab only appends. True is passed so that
        // editProfile gets scrollToEnd.
        if (JsonUtil.getString(child.route, "name", "").equals("edit_about") && JsonUtil.getBoolean("saved", child.state)) {
            getRoot().removeAllViews();
            loadTab(true);
        }
    }

    /** Builds the page of the route into the (empty) root. */
    public void loadTab(boolean scrollToEnd) {
        // An unknown or missing name reaches default and leaves the root empty. scrollToEnd
        // matters only on the routes that reach editProfile.
        String name = JsonUtil.getString(route, "name", "");
        switch (name) {
            case "settings": {
                // An embedded settings page skips its own title bar.
                if (!JsonUtil.getBoolean("embedded", route)) buildTitleBar("settings", CollectionsKt.emptyList());
                // Only an explicit tab value of settings opens the settings tab. Any other value,
                // or none, opens profile; for example, tab "support" still shows profile.
                String tab = JsonUtil.getString(route, "tab", "").equals("settings") ? "settings" : "profile";
                // The third entry does not switch tabs. It pushes a separate support page.
                WireCodec.showPicker(this, CollectionsKt.listOf(new Triple("profile", "person_circle", new SettingsAction(this, 1)),
                        new Triple("settings", "settings_sharp", new SettingsAction(this, 3)),
                        new Triple("support", "help_circle", (Function0) () -> {
                            MainActivity.pushPage(activity, "support", null, null, 30);
                            return kotlin.Unit.INSTANCE;
                        })), tab);
                if (tab.equals("settings")) {
                    LinearLayout column = RoutePage.addScrollColumn(this, 0, 0);
                    // The column stays empty until the getSettings reply reaches UiCallback, which
                    // is given that column.
                    requestWithCallbacks(this, "getSettings", null, null, null, new UiCallback(this, 8, column), 30);
                } else {
                    editProfile(scrollToEnd);
                }
                return;
            }
            case "edit_profile":
                buildTitleBar("edit_profile", CollectionsKt.emptyList());
                editProfile(scrollToEnd);
                return;
            case "edit_about": {
                buildTitleBar("about", CollectionsKt.emptyList());
                LinearLayout column = RoutePage.addScrollColumn(this, 0, 1);
                // The field starts from the about value in state, or an empty string when it is
                // missing. Every edit passes through SettingsActionHandler kind 0.
                SafeEditText input = t1_2.editText(activity, "about", JsonUtil.getString(state, "about", ""), true, true);
                input.setMinLines(4);
                input.addTextChangedListener(new TextChangeWatcher(new SettingsActionHandler(this, 0)));
                t1_2.d(column, input, -3, -3);
                Button save = addButton(column, "save");
                ProgressBar progress = addProgress(column);
                // A fresh BooleanRef on each build serves as the busy flag that applyBusyState
                // flips while the save is on its way.
                save.setOnClickListener(new AboutSaveClickListener(save, progress, new Ref.BooleanRef(), input, this));
                return;
            }
            case "delete_account":
            case "feedback":
            case "support": {
                buildTitleBar(name, CollectionsKt.emptyList());
                LinearLayout column = RoutePage.addScrollColumn(this, 0, 1);
                // The message key is the route name plus _message; for example, feedback gives
                // feedback_message.
                t1_2.d(column, t1_2.S(activity, translate(name + "_message"), 16.0f, 0, 14), -3, -3);
                if (name.equals("feedback")) {
                    RatingBar rating = new RatingBar(activity);
                    rating.setNumStars(5);
                    rating.setStepSize(1.0f);
                    // The rating is restored from state, defaulting to 0, so a rebuilt page keeps
                    // the chosen stars. A step of 1 allows only whole values from 0 to 5.
                    rating.setRating((float) state.optDouble("rating", 0.0));
                    rating.setContentDescription(translate("rating"));
                    rating.setOnRatingBarChangeListener(new RatingChangeListener(this));
                    t1_2.d(column, rating, -2, -2);
                }
                // delete_account asks for a reason and the other two routes ask for a message. The
                // key also names the field's value.
                SafeEditText input = RoutePage.addTextField(this, column, name.equals("delete_account") ? "reason" : "message", 0);
                input.setMinLines(3);
                Button send = addButton(column, name.equals("delete_account") ? "delete_account" : "send");
                // The route name travels with the listener. submitSupportRequest maps it to the
                // opcode that is sent.
                send.setOnClickListener(new ButtonClickListener(name, this, input, send, 2));
                return;
            }
            case "terms": {
                buildTitleBar("terms_of_use_privacy", CollectionsKt.emptyList());
                LinearLayout column = RoutePage.addScrollColumn(this, 0, 1);
                t1_2.d(column, t1_2.S(activity, translate("terms_text"), 15.0f, 0, 14), -3, -3);
                t1_2.Q(addButton(column, "i_agree"), new SettingsAction(this, 16));
                return;
            }
            case "invite": {
                buildTitleBar("invite_friends", CollectionsKt.emptyList());
                LinearLayout column = RoutePage.addScrollColumn(this, 0, 1);
                t1_2.d(column, t1_2.S(activity, translate("invite_message"), 16.0f, 0, 14), -3, -3);
                t1_2.Q(addButton(column, "share"), new SettingsAction(this, 15));
                return;
            }
            case "report_user":
            case "report_post":
                // Both report routes share one builder. Only report_user gets the screenshot
                // frame.
                report(name.equals("report_user"));
                return;
            default:
        }
    }

    private Button addButton(LinearLayout parent, String labelKey) {
        // Every button built here fills the width and has the same top margin. The report's send
        // button is built by hand in the same way.
        Button button = ViewFactory.createButton(-15819280, 4, activity, new SessionKeyProvider(0), labelKey);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = t1_2.n(activity, 16);
        parent.addView(button, params);
        return button;
    }

    private ProgressBar addProgress(LinearLayout parent) {
        ProgressBar progress = new ProgressBar(activity);
        // The spinner starts hidden, and the busy helpers switch it on while a request is out.
        progress.setVisibility(View.GONE);
        t1_2.d(parent, progress, -1, 48);
        return progress;
    }

    /** Own profile: photos and the username, age, gender and about rows (ProfileReplyHandler). */
    private void editProfile(boolean scrollToEnd) {
        // The pre-incremented count goes to the handler. If two loads overlap, for example
        // requests 3 and 4, only the reply carrying 4 still matches requestCount.
        int request = ++requestCount;
        LinearLayout row = RoutePage.addScrollColumn(this, 0, 0);
        // A spinner fills the column until the reply handler replaces it.
        t1_2.d(row, new ProgressBar(activity), -1, 64);
        requestWithCallbacks(this, "getProfileDetails", null, null, null, new ProfileReplyHandler(request, this, row, scrollToEnd), 30);
    }

    /** report_user (with a required screenshot) and report_post: a reason, details, send. */
    private void report(boolean isUser) {
        buildTitleBar(isUser ? "report_user" : "report_post", CollectionsKt.emptyList());
        LinearLayout column = RoutePage.addScrollColumn(this, 0, 1);
        LinearLayout reasonRow = t1_2.I(activity);
        reasonRow.setGravity(16);
        t1_2.C(reasonRow, 12);
        t1_2.d(reasonRow, t1_2.S(activity, translate("type_of_report"), 16.0f, 0, 12), -2, -2);
        // The text shows the chosen reason's label, or the prompt when no reason has been chosen.
        // The same lookup feeds the content description.
        TextView reasonText = t1_2.S(activity, findReasonLabel(this, REASONS), 16.0f, -7829368, 4);
        reasonText.setGravity(8388629);
        reasonRow.addView(reasonText, new LinearLayout.LayoutParams(0, -2, 1.0f));
        reasonRow.setContentDescription(translate("type_of_report") + ": " + findReasonLabel(this, REASONS));
        t1_2.Q(reasonRow, () -> {
            // The dialog preselects the reason held in state. ActionCallback kind 5 receives the
            // text and the row so it can relabel them after a choice.
            t1_2.showChoiceDialog(activity, "type_of_report", REASONS, JsonUtil.getString(state, "reason", ""), new ActionCallback(this, reasonText, reasonRow, REASONS, 5));
            return kotlin.Unit.INSTANCE;
        });
        t1_2.d(column, reasonRow, -3, -3);
        SafeEditText details = RoutePage.addTextField(this, column, "details", 0);
        details.setMinLines(3);
        // The submit button is created before the frame because the frame's tap action and
        // updatePhotoVisibility both need it. It is added to the column only later.
        Button submit = ViewFactory.createButton(-15819280, 4, activity, new SessionKeyProvider(0), "send");
        // The ref stays null for report_post, and applyBusyLayout checks for that.
        Ref.ObjectRef screenshotFrame = new Ref.ObjectRef();
        if (isUser) {
            FrameLayout frame = new FrameLayout(activity);
            frame.setBackground(t1_2.H(-3355444, t1_2.n(activity, 8)));
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout placeholder = t1_2.j(activity);
            placeholder.setGravity(17);
            t1_2.d(placeholder, t1_2.t(activity, "image", 48, ""), 48, 48);
            t1_2.d(placeholder, t1_2.S(activity, translate("add_screenshot"), 16.0f, -14079703, 12), -2, -2);
            ProgressBar uploading = new ProgressBar(activity);
            uploading.setVisibility(View.GONE);
            frame.addView(image, new FrameLayout.LayoutParams(-1, -1));
            frame.addView(placeholder, new FrameLayout.LayoutParams(-1, -1));
            frame.addView(uploading, new FrameLayout.LayoutParams(t1_2.n(activity, 48), t1_2.n(activity, 48), 17));
            // A screenshot picked before the page was rebuilt shows again from the state.
            boolean has = MediaDrafts.from(activity).has("screenshot", state);
            if (has) ImageLoader.displayImage(image, JsonUtil.getString(state, "photoUri", ""), null);
            image.setVisibility(has ? View.VISIBLE : View.GONE);
            frame.setContentDescription(translate(has ? "change_photo" : "add_screenshot"));
            // A tap is handled by MultiStepAction kind 3, which receives every part of the frame
            // together with the submit button.
            t1_2.Q(frame, new MultiStepAction(this, frame, submit, placeholder, uploading, image, 3));
            // Sets the initial look: the placeholder is hidden when a screenshot draft already
            // exists.
            updatePhotoVisibility(submit, frame, placeholder, uploading, this);
            t1_2.d(column, frame, -1, 220);
            screenshotFrame.element = frame;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = t1_2.n(activity, 16);
        column.addView(submit, params);
        ProgressBar progress = addProgress(column);
        submit.setOnClickListener(new ReportClickListener(submit, reasonRow, progress, new Ref.BooleanRef(), screenshotFrame, details, this, isUser));
    }

    /** Photos picked for addMainImageV2 or addExtraImageV2: each is encoded off the main thread and sent. */
    public void onImagePicked(String action, List uris) {
        // An empty pick changes nothing, not even the busy flag.
        if (uris.isEmpty()) return;
        boolean extra = action.equals("addExtraImageV2");
        // The user id and the current generation are captured now, so the replies can be checked
        // against the state at the moment of the pick.
        String userId = activity.getPrefs().getString("userId");
        // The spinner shows before any encoding starts.
        finishLoading(extra, true);
        // For a main photo only the first uri is used. For example, three picked uris give three
        // tasks for extra photos but one for the main photo.
        for (Object uri : extra ? uris : uris.subList(0, 1)) {
            activity.executor.execute(new TaskRunnable(activity, (Uri) uri, new PhotoSendHandler(this, action, generation, userId, extra),
                    new HistoryReplyCallback(generation, this, extra, 1), 4));
        }
    }

    /** removeMainImage or removeExtraImage of the photo at url. */
    public void removeImage(String action, String url) {
        // Removing an extra photo dims its tile at once through onChange. Removing the main photo
        // shows the main spinner instead.
        boolean extra = action.equals("removeExtraImage");
        if (extra) {
            pendingRemovals.add(url);
            if (onChange != null) onChange.invoke();
        } else {
            finishLoading(false, true);
        }
        // Both callbacks carry the generation of this moment and the url, so a late reply can be
        // recognised.
        requestWithCallbacks(this, action, MapsKt.mapOf(new Pair("photo", url)), null, new ProfileReplyHandler(generation, this, extra, url),
                new ImageLoadCallback(generation, this, activity.getPrefs().getString("userId"), action, url, extra), 4);
    }

    /** A row with a label, its value and a chevron; a tap runs onClick. */
    public void addMenuRow(LinearLayout parent, String labelKey, String value, Function0 onClick) {
        LinearLayout row = t1_2.I(activity);
        row.setGravity(16);
        row.setPadding(t1_2.n(activity, 16), t1_2.n(activity, 14), t1_2.n(activity, 8), t1_2.n(activity, 14));
        t1_2.d(row, t1_2.S(activity, translate(labelKey), 16.0f, 0, 12), -2, -2);
        TextView valueText = t1_2.S(activity, value, 16.0f, -7829368, 4);
        valueText.setGravity(8388629);
        // One line with an ellipsis keeps a long value from pushing the chevron off the row.
        valueText.setMaxLines(1);
        valueText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        valueText.setPadding(t1_2.n(activity, 12), 0, t1_2.n(activity, 4), 0);
        row.addView(valueText, new LinearLayout.LayoutParams(0, -2, 1.0f));
        t1_2.d(row, ViewFactory.createIcon(activity, "chevron_forward", 20, -7829368), 20, 20);
        row.setContentDescription(translate(labelKey));
        t1_2.Q(row, onClick);
        t1_2.d(parent, row, -3, -3);
        t1_2.d(parent, t1_2.divider(activity), -1, 1);
    }

    /** Sets the main (or extra) photo's busy flag and re-renders the photos. */
    public void finishLoading(boolean extra, boolean busy) {
        // When onChange is still null because no profile has been drawn yet, the flag is only
        // stored. The first render will pick it up.
        if (extra) extraImageBusy = busy;
        else mainImageBusy = busy;
        if (onChange != null) onChange.invoke();
    }

    /** finishLoading, as the handlers also call it. */
    public void refresh(boolean extra, boolean busy) {
        finishLoading(extra, busy);
    }

    public void updateUploadState(boolean extra, boolean busy) {
        finishLoading(extra, busy);
    }

    /** A failed or refused photo change: true, with a message for explicit, banned and blocked. */
    public boolean handleUploadError(Reply reply) {
        // The reply is trimmed, so " banned\n" still gives the banned toast and true. explicit
        // maps to its own message key. Silent failures also return true, and anything else,
        // including an empty reply, returns false.
        String text = reply.raw.trim();
        switch (text) {
            case "explicit":
            case "banned":
            case "blocked":
                t1_2.showToast(activity, text.equals("explicit") ? "this_is_an_explicit_image" : text);
                return true;
            case "failed":
            case "error":
            case "unauthorized":
            case "invalid":
                return true;
            default:
                return false;
        }
    }

    public static void refreshIfActive(ProfileEditor page) {
        // Only an attached page is rebuilt. A detached one is left untouched.
        if (page.attached) {
            page.getRoot().removeAllViews();
            page.loadTab(false);
        }
    }

    public static void requestImageAction(String action, ProfileEditor page) {
        // Multiple selection is requested only for extra photos.
        page.activity.pickImages(action.equals("addExtraImageV2"), action, new AccountCallback(page, action));
    }

    public static boolean isCurrentUser(int generation, String userId, ProfileEditor page) {
        // Both checks must hold. A reply from before dispose fails the generation check even for
        // the same user.
        return generation == page.generation && com.google.android.gms.internal.auth.b_2.m(page.activity, "userId", userId);
    }

    /**
     * Shows the profile's photos: the main photo (loaded again only when its address changed, kept
     * in shown), the busy spinners, and one tile per extra photo in cells; a tile whose removal is
     * on its way is dimmed.
     */
    public static void updatePhotoGrid(ImageButton mainCamera, ImageButton addCamera, ImageView mainPhoto, LinearLayout gridRow,
            ProgressBar mainLoading, ProgressBar addLoading, Ref.ObjectRef shown, LinkedHashMap cells, JSONObject details, ProfileEditor page) {
        MainActivity activity = page.activity;
        String main = JsonUtil.getString(details, "mainPhoto", "");
        // The image is loaded only when the address differs from the last one shown, so redraws
        // for spinners do not reload the main photo.
        if (!main.equals(shown.element)) {
            shown.element = main;
            ImageLoader.displayImage(mainPhoto, main, null);
        }
        mainPhoto.setContentDescription(page.translate("profile_photo"));
        mainCamera.setVisibility(page.mainImageBusy ? View.INVISIBLE : View.VISIBLE);
        // An address containing userDefault counts as the placeholder. removeMainImage sets such
        // an address, so the label returns to add_photo.
        mainCamera.setContentDescription(page.translate(main.contains("userDefault") ? "add_photo" : "delete_photo"));
        mainLoading.setVisibility(page.mainImageBusy ? View.VISIBLE : View.GONE);
        addCamera.setVisibility(page.extraImageBusy ? View.INVISIBLE : View.VISIBLE);
        addLoading.setVisibility(page.extraImageBusy ? View.VISIBLE : View.GONE);
        List photos = parseOtherPhotos(details);
        // The first pass drops the tiles whose address has left the list. Removing through the
        // iterator avoids a ConcurrentModificationException.
        for (Iterator it = cells.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry cell = (Map.Entry) it.next();
            if (!photos.contains(cell.getKey())) {
                gridRow.removeView(((PhotoTile) cell.getValue()).view);
                it.remove();
            }
        }
        for (Object item : photos) {
            String url = (String) item;
            PhotoTile tile = (PhotoTile) cells.get(url);
            // New tiles are appended at the end while existing ones keep their place. With tiles a
            // and b shown and a list of [c, a], b goes and c lands after a.
            if (tile == null) {
                FrameLayout frame = new FrameLayout(activity);
                ImageView image = t1_2.t(activity, url, 85, "photo");
                t1_2.Q(image, new ActionInvoker(9, page, url, details));
                frame.addView(image, new FrameLayout.LayoutParams(-1, -1));
                ImageButton remove = t1_2.s(-1, activity, new Callback(1, url, page), "close", "delete_photo");
                remove.setBackground(t1_2.H(-2013265920, t1_2.n(activity, 14)));
                ViewFactory.addChild(frame, remove, 28, 28, 0, 4, 4, 0, 53, 72);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(t1_2.n(activity, 85), t1_2.n(activity, 85));
                params.setMarginStart(t1_2.n(activity, 7));
                gridRow.addView(frame, params);
                tile = new PhotoTile(frame, remove);
                cells.put(url, tile);
            }
            // A tile waiting for removal is dimmed to 0.4 and its close button is disabled, so the
            // same photo cannot be removed from the grid twice.
            boolean removing = page.pendingRemovals.contains(url);
            tile.view.setAlpha(removing ? 0.4f : 1.0f);
            tile.remove.setEnabled(!removing);
        }
    }

    /** Applies one successful photo change to the profile details; applying it twice changes nothing more. */
    public static void updatePhotoField(JSONObject details, String op, String url) {
        try {
            // The list is a fresh copy. Only the extra-photo cases write it back; the main-photo
            // cases return before that.
            List photos = parseOtherPhotos(details);
            switch (op) {
                case "addMainImageV2":
                    details.put("mainPhoto", url);
                    return;
                case "removeMainImage":
                    // The main photo resets only if the url is still the current one. With a main
                    // photo of b, removing a changes nothing.
                    if (JsonUtil.getString(details, "mainPhoto", "").equals(url)) details.put("mainPhoto", "asset:small_userDefault.jpg");
                    return;
                case "addExtraImageV2":
                    // The contains check makes a repeated add a no-op. remove drops the first
                    // equal entry and ignores a missing one.
                    if (!photos.contains(url)) photos.add(url);
                    break;
                case "removeExtraImage":
                    photos.remove(url);
                    break;
                // An unknown opcode leaves the details untouched.
                default:
                    return;
            }
            details.put("otherPhotos", new JSONArray(photos));
        } catch (JSONException e) {
            // JSONException is rethrown as an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The extra photos' addresses. */
    public static List parseOtherPhotos(JSONObject details) {
        ArrayList list = new ArrayList();
        JSONArray photos = details.optJSONArray("otherPhotos");
        // A missing otherPhotos array gives an empty list. Each entry is read with optString.
        for (int i = 0; photos != null && i < photos.length(); i++) list.add(photos.optString(i));
        return list;
    }

    /** A labelled on/off switch; onToggle gets the new state. */
    public static void addSwitchRow(LinearLayout parent, ProfileEditor page, String labelKey, boolean checked, Function1 onToggle) {
        Switch toggle = new Switch(page.activity);
        toggle.setText(page.translate(labelKey));
        toggle.setTextSize(16.0f);
        toggle.setTextColor(page.activity.getShellColor());
        t1_2.C(toggle, 16);
        // Set before the listener, so showing the stored value sends nothing.
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(new CheckedChangeForwarder(onToggle));
        t1_2.d(parent, toggle, -1, -2);
        t1_2.d(parent, t1_2.divider(page.activity), -1, 1);
    }

    /** The about form while its save is on the way (on) or back. */
    public static void applyBusyState(Ref.BooleanRef busy, Button button, EditText input, ProgressBar progress, boolean on) {
        // The button is hidden rather than disabled, and the field is locked so the text being
        // saved cannot change.
        busy.element = on;
        button.setVisibility(on ? View.GONE : View.VISIBLE);
        input.setEnabled(!on);
        progress.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** The report form while it is sent (on) or back; screenshot holds the screenshot frame, if any. */
    public static void applyBusyLayout(Ref.BooleanRef busy, Button submit, ProgressBar progress, LinearLayout reasonRow,
            Ref.ObjectRef screenshot, EditText details, boolean on) {
        busy.element = on;
        submit.setVisibility(on ? View.GONE : View.VISIBLE);
        progress.setVisibility(on ? View.VISIBLE : View.GONE);
        reasonRow.setEnabled(!on);
        details.setEnabled(!on);
        // Only report_user has a screenshot frame, so the null check skips it for posts.
        if (screenshot.element != null) ((View) screenshot.element).setEnabled(!on);
    }

    /** Sends the report of the route's user or post, with the screenshot (base64) when given. */
    public static void submitReport(ProfileEditor page, boolean isUser, EditText details, Ref.BooleanRef busy, Button submit,
            ProgressBar progress, LinearLayout reasonRow, Ref.ObjectRef screenshot, String screenshotBase64) {
        // The report targets the page's id, typed as user or post.
        Map params = MapsKt.mapOf(new Pair("type", isUser ? "user" : "post"), new Pair("id", page.getId()));
        LinkedHashMap fields = new LinkedHashMap();
        // When no reason has been chosen, the reason is sent as an empty string.
        fields.put("reason", JsonUtil.getString(page.state, "reason", ""));
        fields.put("details", details.getText().toString());
        // The screenshot field is sent only when it is non-null.
        if (screenshotBase64 != null) fields.put("screenshot", screenshotBase64);
        requestWithCallbacks(page, "report", params, fields, new RewardLoader(busy, submit, progress, reasonRow, screenshot, details, 1),
                new ReportAction(isUser, page, 1), 0);
    }

    /** The label of the chosen reason, or the prompt to choose one. */
    public static String findReasonLabel(ProfileEditor page, List reasons) {
        // For example, a reason of harassment gives translate("harassment"), and an empty or
        // unknown reason falls through to the prompt.
        String reason = JsonUtil.getString(page.state, "reason", "");
        for (Object item : reasons) {
            Pair pair = (Pair) item;
            if (pair.getFirst().equals(reason)) return page.translate((String) pair.getSecond());
        }
        return page.translate("please_select_type");
    }

    /** The screenshot frame once an upload is over: usable again, the prompt only while there is no screenshot. */
    public static void updatePhotoVisibility(Button submit, FrameLayout frame, LinearLayout placeholder, ProgressBar progress, ProfileEditor page) {
        // The frame and submit become usable again whatever the upload's outcome.
        frame.setEnabled(true);
        submit.setEnabled(true);
        progress.setVisibility(View.GONE);
        // The prompt stays hidden while a screenshot draft is stored in state.
        placeholder.setVisibility(MediaDrafts.from(page.activity).has("screenshot", page.state) ? View.GONE : View.VISIBLE);
    }

    /** Sends the feedback (with its rating), the support message or the account deletion. */
    public static void submitSupportRequest(Button send, String type, EditText input, ProfileEditor page) {
        // Only the error callback shown here re-enables the button.
        send.setEnabled(false);
        LinkedHashMap fields = new LinkedHashMap();
        fields.put("text", input.getText().toString());
        // The rating is sent as an integer string, so a stored 4.0 becomes "4", and a missing
        // rating becomes "0".
        if (type.equals("feedback")) fields.put("rating", String.valueOf(page.state.optInt("rating", 0)));
        // Any type other than feedback or support is sent as deleteAccount.
        String opcode = type.equals("feedback") ? "sendFeedback" : type.equals("support") ? "contactSupport" : "deleteAccount";
        requestWithCallbacks(page, opcode, null, fields, error -> {
            send.setEnabled(true);
            return kotlin.Unit.INSTANCE;
        }, new AccountCallback(type, page), 2);
    }
}
