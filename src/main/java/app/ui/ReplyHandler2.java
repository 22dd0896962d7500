/*
 * Turns one incoming value, such as a Reply, a string or a Result, into the UI and state updates
 * for the flow chosen by kind, using up to three objects captured at construction. The flows cover
 * building and sending a createProfile request, handling chat media and post-creation replies,
 * enabling send buttons, gift sending and gift grid rendering, like replies, picked photos and a
 * night-mode sync result. Some cases chain, as kind 0 builds a kind 1 handler for
 * MediaDrafts.readBase64 to run later. Any throwable raised inside invoke is passed on unchanged,
 * checked ones included, through rethrow.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.codec.Codecs;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import media.MediaDrafts;
import results.ResultUtils;
import json.JsonUtil;

public final class ReplyHandler2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object target;

    /**
     * Stores the fields in argument order; each case in invoke casts owner, payload and target to
     * its own types, so callers must pass the objects that kind expects.
     */
    public ReplyHandler2(int index, Object owner, Object payload, Object target) {
        this.kind = index;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            int index = this.kind;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // The local names do not match the fields: object holds the owner field, owner holds
            // the payload field and parameter holds the target field.
            Object parameter = this.target;
            Object owner = this.payload;
            Object object = this.owner;
            switch (index) {
                case 0: {
                    AuthScreen authScreen = (AuthScreen) object;
                    // The string value received here becomes the payload of the kind 1 handler,
                    // which that case sends as uid, and the edit text is passed along as its
                    // target.
                    MediaDrafts.readBase64(authScreen, "photo", new DispatchTask(authScreen, 2, (kotlin.jvm.internal.Ref.ObjectRef) owner), new ReplyHandler2(1, authScreen, (String) value, (SafeEditText) parameter));
                    return unit;
                }
                case 1: {
                    AuthScreen authScreen2 = (AuthScreen) object;
                    kotlin.Pair[] pairArr = new kotlin.Pair[9];
                    kotlin.Pair[] pairArr2 = new kotlin.Pair[4];
                    // authFields go as a separate map from the profile fields; both OneSignal
                    // entries are always sent as empty strings.
                    pairArr2[0] = new kotlin.Pair("uid", (String) owner);
                    pairArr2[1] = new kotlin.Pair("fcm_token", authScreen2.activity.getPrefs().getString("fcmToken"));
                    pairArr2[2] = new kotlin.Pair("onesignal_playerId", "");
                    pairArr2[3] = new kotlin.Pair("onesignal_token", "");
                    Map authFields = kotlin.collections.MapsKt.mapOf(pairArr2);
                    // In this case the incoming value is the photo string, while age and gender
                    // come from the screen state and fall back to empty strings.
                    kotlin.Pair pair = new kotlin.Pair("photo", (String) value);
                    JSONObject state = authScreen2.state;
                    kotlin.Pair pair2 = new kotlin.Pair("age", JsonUtil.getString(state, "age", ""));
                    kotlin.Pair pair3 = new kotlin.Pair("gender", JsonUtil.getString(state, "gender", ""));
                    kotlin.Pair pair4 = new kotlin.Pair("username", ((SafeEditText) parameter).getText().toString());
                    kotlin.Pair pair5 = new kotlin.Pair("userId", authScreen2.activity.getPrefs().getString("userId"));
                    kotlin.Pair pair6 = new kotlin.Pair("token", authScreen2.activity.getPrefs().getString("token"));
                    kotlin.Pair pair7 = new kotlin.Pair("nativeLanguage", authScreen2.activity.getPrefs().getString("language"));
                    kotlin.Pair pair8 = new kotlin.Pair("platform", "android");
                    kotlin.Pair pair9 = new kotlin.Pair("vd", "0");
                    pairArr[0] = pair;
                    pairArr[1] = pair2;
                    pairArr[2] = pair3;
                    pairArr[3] = pair4;
                    pairArr[4] = pair5;
                    pairArr[5] = pair6;
                    pairArr[6] = pair7;
                    pairArr[7] = pair8;
                    pairArr[8] = pair9;
                    // The two ResponseHandler instances with kinds 10 and 11 are handed over as
                    // the two callbacks, and 8 is passed through as given.
                    RoutePage.requestWithCallbacks(authScreen2, "createProfile", authFields, kotlin.collections.MapsKt.mapOf(pairArr), new ResponseHandler(authScreen2, 10), new ResponseHandler(authScreen2, 11), 8);
                    return unit;
                }
                case 2: {
                    ChatView chatView = (ChatView) object;
                    String mediaType = (String) owner;
                    kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) parameter;
                    Reply reply = (Reply) value;
                    // The sending flag and compose state are reset before the reply is examined,
                    // so they are restored even when the reply is rejected; the upload indicator
                    // is cleared only for image sends.
                    chatView.sending = false;
                    if (mediaType.equals("image")) {
                        chatView.setUploading(false);
                    }
                    chatView.updateComposeState();
                    // When onBlockedMessage returns true nothing else happens; otherwise the
                    // trimmed reply picks the outcome.
                    if (!chatView.onBlockedMessage(reply)) {
                        String text = kotlin.text.StringsKt.trim(reply.raw).toString();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(text, "explicit")) {
                            t1_2.showToast(chatView.activity, "this_is_an_explicit_image");
                        } else if (kotlin.text.StringsKt.startsWith(text, "http", false)) {
                            chatView.appendLocalMessage(mediaType, text);
                        } else if (text.length() == 0) {
                            // An empty reply falls back to the URL supplied by the callback, and
                            // nothing is appended when it returns null.
                            String fallbackUrl = (String) actionCallback.invoke();
                            if (fallbackUrl != null) {
                                chatView.appendLocalMessage(mediaType, fallbackUrl);
                            }
                        }
                    }
                    return unit;
                }
                case 3: {
                    ChatView.updateSendButtons((SafeEditText) parameter, (ImageButton) object, (ImageButton) owner);
                    return unit;
                }
                case 4: {
                    CreatePostPage createPostPage = (CreatePostPage) object;
                    MainActivity mainActivity = createPostPage.activity;
                    JSONObject state = createPostPage.state;
                    JSONObject createdPost = (JSONObject) owner;
                    ArrayList arrayList = (ArrayList) parameter;
                    Reply reply = (Reply) value;
                    // The trimmed raw reply is the status: explicit and six failure words stop the
                    // flow, and any other text is taken as a created post.
                    String status = kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString();
                    if (status.equals("explicit")) {
                        createPostPage.posting = false;
                        createPostPage.updateCounters();
                        createPostPage.renderPreviews();
                        t1_2.showToast(mainActivity, "this_is_an_explicit_image");
                        return unit;
                    }
                    // These failures restore the form like the explicit case but show no toast.
                    if (status.equals("banned") || status.equals("failed") || status.equals("blocked") || status.equals("error") || status.equals("unauthorized") || status.equals("invalid")) {
                        createPostPage.posting = false;
                        createPostPage.updateCounters();
                        createPostPage.renderPreviews();
                        return unit;
                    }
                    // A reply without postId stores an empty postId; the post is kept in state
                    // together with the postCreated flag.
                    createdPost.put("postId", JsonUtil.getString(reply.asJsonObject(), "postId", ""));
                    state.put("createdPost", createdPost);
                    state.put("postCreated", true);
                    mainActivity.getApp().logEvent("target_create_post");
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((File) arrayList.get(i)).delete();
                    }
                    // Clears the array returned by getPhotos in place by removing index 0 until it
                    // is empty.
                    JSONArray photos = createPostPage.getPhotos();
                    while (photos.length() > 0) {
                        photos.remove(0);
                    }
                    createPostPage.posting = false;
                    // Goes back only when this page is still on top, so a user who has already
                    // navigated elsewhere is not moved.
                    if (mainActivity.getTopPage() == createPostPage) {
                        mainActivity.goBack();
                    }
                    return unit;
                }
                case 5: {
                    GiftDialog giftDialog = (GiftDialog) object;
                    JSONObject gift = (JSONObject) owner;
                    Dialog dialog = (Dialog) parameter;
                    giftDialog.state.put("giftSent", true);
                    MainActivity mainActivity = giftDialog.activity;
                    mainActivity.getApp().logEvent("send_gift");
                    // Deducts the gift price from the balance before redrawing it: with 500 coins
                    // and a price of 120, 380 is shown.
                    giftDialog.balance -= JsonUtil.getNumber("price", gift);
                    giftDialog.updateBalance();
                    dialog.dismiss();
                    // The confirmation dialog is skipped when the activity is finishing, since a
                    // dialog cannot be shown on a closing window.
                    if (!mainActivity.isFinishing()) {
                        t1_2.dialogBuilder(mainActivity).setTitle(giftDialog.translate("gift_sent")).setMessage(giftDialog.translate("this_user_will_be_notified_of_your_gift_and_it_will_show_up_on_their_profile")).setPositiveButton(giftDialog.translate("ok"), null).show();
                    }
                    return unit;
                }
                case 6: {
                    GiftDialog giftDialog = (GiftDialog) object;
                    TextView textView = (TextView) owner;
                    ViewGroup linearLayout = (LinearLayout) parameter;
                    Reply reply = (Reply) value;
                    // Reply part 0 is read as a JSON object for coins and username, and part 1 as
                    // the list of gifts.
                    giftDialog.balance = JsonUtil.getNumber("coins", JsonUtil.toJsonObject(Codecs.replyPart(reply, 0)));
                    MainActivity mainActivity2 = giftDialog.activity;
                    giftDialog.updateBalance();
                    giftDialog.pendingTag = JsonUtil.getString(JsonUtil.toJsonObject(Codecs.replyPart(reply, 0)), "username", "");
                    textView.setText(giftDialog.pendingTag);
                    // Uses the Android constants GONE for a blank username and VISIBLE otherwise.
                    textView.setVisibility(kotlin.text.StringsKt.isBlank(giftDialog.pendingTag) ? 8 : 0);
                    Iterable gifts = JsonUtil.objectList(Codecs.replyPart(reply, 1));
                    ArrayList<JSONObject> arrayList2 = new ArrayList<>();
                    for (Object item : gifts) {
                        JSONObject gift = (JSONObject) item;
                        // Gifts with a missing or empty giftId are dropped before the layout is
                        // built.
                        if (JsonUtil.getString(gift, "giftId", "").length() > 0) {
                            arrayList2.add(gift);
                        }
                    }
                    // Split the gifts into rows of at most two
                    int count = arrayList2.size();
                    // Capacity is count/2 rounded up: 5 gifts give 3 rows, holding indices 0 and
                    // 1, 2 and 3, and 4 alone.
                    ArrayList<List<JSONObject>> rows = new ArrayList<>(count / 2 + (count % 2 == 0 ? 0 : 1));
                    for (int start = 0; start >= 0 && start < count; start += 2) {
                        int rowSize = count - start;
                        if (rowSize > 2) {
                            rowSize = 2;
                        }
                        ArrayList<JSONObject> row = new ArrayList<>(rowSize);
                        for (int i = 0; i < rowSize; i++) {
                            row.add(arrayList2.get(start + i));
                        }
                        rows.add(row);
                    }
                    for (List<JSONObject> list : rows) {
                        LinearLayout rowLayout = t1_2.I(mainActivity2);
                        // Gravity 48 is the Android TOP constant, and 1 below is
                        // CENTER_HORIZONTAL.
                        rowLayout.setGravity(48);
                        rowLayout.setClipChildren(false);
                        rowLayout.setClipToPadding(false);
                        int column = 0;
                        for (JSONObject gift : list) {
                            LinearLayout giftCell = t1_2.j(mainActivity2);
                            t1_2.C(giftCell, 12);
                            giftCell.setGravity(1);
                            giftCell.setBackground(t1_2.H(0, t1_2.n(mainActivity2, 22)));
                            giftCell.setClipToOutline(true);
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(giftDialog.translate("send_gift"));
                            stringBuilder2.append(", ");
                            stringBuilder2.append(JsonUtil.getString(gift, "price", ""));
                            stringBuilder2.append(" ");
                            stringBuilder2.append(giftDialog.translate("coins"));
                            // The cell reads as one accessible item: the translated send_gift
                            // text, a comma, the price and the translated coins word, while the
                            // image and price view are kept out of accessibility.
                            giftCell.setContentDescription(stringBuilder2.toString());
                            // Tapping a cell runs a kind 6 DispatchTask holding that gift.
                            t1_2.Q(giftCell, new DispatchTask(giftDialog, 6, gift));
                            String giftUrl = JsonUtil.getString(gift, "giftItemUrl", "");
                            RoundedImageView giftImage = new RoundedImageView(giftDialog, mainActivity2);
                            giftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            giftImage.setImportantForAccessibility(2);
                            ImageLoader.displayImage(giftImage, giftUrl, null);
                            t1_2.d(giftCell, giftImage, -1, 132);
                            View priceView = giftDialog.createCoinLabel(JsonUtil.getString(gift, "price", ""), false);
                            priceView.setImportantForAccessibility(4);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.topMargin = t1_2.n(mainActivity2, 12);
                            giftCell.addView(priceView, params);
                            // Zero width with weight 1 splits the row evenly; the first cell takes
                            // an end margin and the second a start margin, giving two spacings
                            // between them.
                            ViewGroup.MarginLayoutParams cellParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                            int spacing = t1_2.n(mainActivity2, 6);
                            if (column == 0) {
                                cellParams.setMarginEnd(spacing);
                            } else {
                                cellParams.setMarginStart(spacing);
                            }
                            rowLayout.addView(giftCell, cellParams);
                            column++;
                        }
                        // A one-gift row gets an empty weighted view so the lone cell keeps half
                        // the width instead of filling the row.
                        if (list.size() == 1) {
                            View emptySlot = new View(mainActivity2);
                            ViewGroup.MarginLayoutParams emptyParams = new LinearLayout.LayoutParams(0, 0, 1.0F);
                            emptyParams.setMarginStart(t1_2.n(mainActivity2, 6));
                            rowLayout.addView(emptySlot, emptyParams);
                        }
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                        rowParams.bottomMargin = t1_2.n(mainActivity2, 12);
                        linearLayout.addView(rowLayout, rowParams);
                    }
                    return unit;
                }
                case 7: {
                    kotlin.jvm.functions.Function0 actionCallback2 = (kotlin.jvm.functions.Function0) object;
                    JSONObject post = (JSONObject) owner;
                    View imageButton = (ImageButton) parameter;
                    Reply reply = (Reply) value;
                    // The pending flag is cleared and the button re-enabled for every reply; the
                    // callback runs only when the trimmed reply is not one of the six failure
                    // words.
                    post.remove("likePending");
                    imageButton.setEnabled(true);
                    if (!kotlin.collections.CollectionsKt.listOf(new String[]{"error", "failed", "banned", "blocked", "unauthorized", "invalid"}).contains(kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString())) {
                        actionCallback2.invoke();
                    }
                    return unit;
                }
                case 8: {
                    MainActivity mainActivity3 = (MainActivity) object;
                    RoutePage page = (RoutePage) owner;
                    String source = (String) parameter;
                    String name = (String) value;
                    // A picked photo is added only while its page is still on top; otherwise the
                    // draft file of that name is deleted.
                    if (mainActivity3.getTopPage() == page) {
                        String photoKind;
                        // The register source stores a photo draft and any other source a
                        // screenshot draft.
                        if (source.equals("register")) {
                            photoKind = "photo";
                        } else {
                            photoKind = "screenshot";
                        }
                        // The registration flag is set and the top page redrawn only when addPhoto
                        // reports success.
                        if (MediaDrafts.addPhoto(page, photoKind, name)) {
                            if (source.equals("register")) {
                                page.state.put("registrationPhotoAdded", true);
                            }
                            mainActivity3.showTopPage(true, 0);
                        }
                    } else {
                        MediaDrafts.from(mainActivity3).delete(name);
                    }
                    return unit;
                }
                default: {
                    MainActivity mainActivity4 = (MainActivity) object;
                    String userId = (String) owner;
                    String nightMode = (String) parameter;
                    // Any kind from 9 up arrives here, and the value is a Result rather than a
                    // Reply.
                    Object value2 = ResultUtils.raw(value);
                    // When the result is a failure, there is no reply and status stays null.
                    Reply reply2 = (Reply) (ResultUtils.exceptionOrNull(value2) != null ? null : value2);
                    String raw;
                    String status;
                    if (reply2 != null && (raw = reply2.raw) != null) {
                        status = kotlin.text.StringsKt.trim((CharSequence) raw).toString();
                    } else {
                        status = null;
                    }
                    // The && chain stops at the first false test, so the b_2.m checks for userId
                    // and then nightMode run only after the status has passed.
                    if (status != null
                            && !kotlin.collections.CollectionsKt.listOf(new String[]{"error", "failed", "unauthorized", "invalid"}).contains(status)
                            && com.google.android.gms.internal.auth.b_2.m(mainActivity4, "userId", userId)
                            && com.google.android.gms.internal.auth.b_2.m(mainActivity4, "nightMode", nightMode)) {
                        mainActivity4.getPrefs().putString("nightModePending", "0");
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // rethrow returns a RuntimeException type only so this can be a throw statement; it
            // throws the original throwable itself and never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 3 constructor: the edit text goes in target and the two buttons in owner and payload,
     * matching the order in which case 3 passes them to updateSendButtons.
     */
    public ReplyHandler2(SafeEditText parameter, ImageButton imageButton, ImageButton imageButton2) {
        this.kind = 3;
        this.target = parameter;
        this.owner = imageButton;
        this.payload = imageButton2;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type lets a checked exception leave without a throws
        // clause.
        throw (T) thrown;
    }
}
