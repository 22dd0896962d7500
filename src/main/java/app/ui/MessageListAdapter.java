/*
 * One BaseAdapter that serves three list sources, chosen by type. Type 0 wraps a ChatView's
 * messages, 1 an OnlineUsersScreen's users, and any other value a PagedListController's items.
 * Each Adapter method switches on type and casts source to the matching class, so the two must
 * agree or the cast throws ClassCastException. Chat rows are built as bubbles holding an avatar,
 * an image, an audio player or text with a translation control. User rows wrap a profile card, and
 * paged rows take their content and key from the controller's own functions.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import app.codec.WireCodec;
import kotlin.text.StringsKt;
import app.cache.IdentityCache;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import json.JsonUtil;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFactory;

public final class MessageListAdapter extends BaseAdapter {
    public final int type;
    /**
     * The owner of the backing list; its runtime class must match type.
     */
    public final Object source;

    public MessageListAdapter(int i, Object obj) {
        super();
        this.type = i;
        this.source = obj;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.type) {
            case 0:
                return ((ChatView) this.source).messages.size();
            case 1:
                // The count comes from displayLimit rather than users.size(), so getItem and
                // getView assume users holds at least displayLimit entries.
                return ((OnlineUsersScreen) this.source).displayLimit;
            default:
                return ((PagedListController) this.source).items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.type) {
            case 0:
                return (JSONObject) ((ChatView) this.source).messages.get(i);
            case 1:
                return (JSONObject) ((OnlineUsersScreen) this.source).users.get(i);
            default:
                return (JSONObject) ((PagedListController) this.source).items.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.type) {
            case 0:
                ChatView chatView = (ChatView) this.source;
                // Chat ids are handed out by object identity. The first time a message object is
                // seen it gets the map's current size as its id and keeps it, so the same
                // JSONObject always maps to the same id even if its content changes. Example: the
                // first three distinct messages get 0, 1 and 2.
                IdentityCache latchCallback = chatView.messageCache;
                JSONObject jSONObject = (JSONObject) chatView.messages.get(i);
                latchCallback.getClass();
                Intrinsics.checkNotNullParameter(jSONObject, "message");
                IdentityHashMap identityHashMap = (IdentityHashMap) latchCallback.map;
                Object obj = identityHashMap.get(jSONObject);
                if (obj == null) {
                    obj = Long.valueOf(identityHashMap.size());
                    identityHashMap.put(jSONObject, obj);
                }
                return ((Number) obj).longValue();
            case 1:
                // Users are keyed by the hash of their userId, so any users without a userId all
                // get the hash of the empty string.
                return JsonUtil.optString((JSONObject) ((OnlineUsersScreen) this.source).users.get(i), "userId", "").hashCode();
            default:
                PagedListController pagedListController = (PagedListController) this.source;
                // getOrNull makes a position outside the list return Long.MIN_VALUE instead of
                // throwing.
                JSONObject jSONObject2 = (JSONObject) CollectionsKt.getOrNull(pagedListController.items, i);
                if (jSONObject2 != null) {
                    // The id is the hash of the controller's transform key, the same string
                    // getView stores as the row tag.
                    return ((String) pagedListController.transform.invoke(jSONObject2)).hashCode();
                }
                return Long.MIN_VALUE;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean hasStableIds() {
        switch (this.type) {
            case 0:
                // Only the chat source reports stable ids, which the identity numbering above
                // supports. The other sources fall back to BaseAdapter's default of false.
                return true;
            default:
                return super.hasStableIds();
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "p");
                ChatView chatView = (ChatView) this.source;
                MainActivity mainActivity = chatView.activity;
                JSONObject jSONObject = (JSONObject) chatView.messages.get(i);
                // a recycled row is rebuilt only when it shows another message
                if (view == null || view.getTag() != jSONObject) {
                    // Messages of type "sent" are the user's own and get the mirrored layout.
                    // Format "audio" removes the bubble padding and background further down.
                    boolean isSent = JsonUtil.optString(jSONObject, "type", "").equals("sent");
                    boolean isAudio = JsonUtil.optString(jSONObject, "format", "").equals("audio");
                    LinearLayout rowLayout = t1_2.I(mainActivity);
                    rowLayout.setTag(jSONObject);
                    rowLayout.setGravity((isSent ? 5 : 3) | 48);
                    int padStart = t1_2.n(mainActivity, 10);
                    // Received messages in a public chat get 25 instead of 10 for the top value,
                    // the same condition under which a username line is added above their content.
                    int padTop = t1_2.n(mainActivity, chatView.isPublicChat() && !isSent ? 25 : 10);
                    int padEnd = t1_2.n(mainActivity, 10);
                    int verticalPadding = 0;
                    rowLayout.setPadding(padStart, padTop, padEnd, 0);
                    // The avatar comes from metadata for sent messages. In a public chat it comes
                    // from the message's photo, then its userPhoto. Otherwise it uses the
                    // recipient photo.
                    ImageView avatarView = t1_2.t(mainActivity, isSent ? JsonUtil.optString(chatView.metadata, "userPhoto", "") : chatView.isPublicChat() ? JsonUtil.optString(jSONObject, "photo", JsonUtil.optString(jSONObject, "userPhoto", "")) : JsonUtil.optString(chatView.metadata, "recipientPhoto", ""), 38, "");
                    ViewFactory.clipCorners(avatarView, 8, true);
                    // Only received messages attach a ProfileOpener to the avatar; the user's own
                    // avatar has no click handler.
                    if (!isSent) {
                        t1_2.Q(avatarView, new ProfileOpener(chatView, jSONObject, 0));
                    }
                    LinearLayout bubbleLayout = t1_2.I(mainActivity);
                    int horizontalPadding;
                    // Audio bubbles get zero padding and no background. Text and image bubbles get
                    // 10 horizontally and, vertically, 10 when sent or 6 when received.
                    if (isAudio) {
                        horizontalPadding = 0;
                    } else {
                        horizontalPadding = 10;
                    }
                    if (!isAudio) {
                        if (isSent) {
                            verticalPadding = 10;
                        } else {
                            verticalPadding = 6;
                        }
                    }
                    bubbleLayout.setPadding(t1_2.n(mainActivity, horizontalPadding), t1_2.n(mainActivity, verticalPadding), t1_2.n(mainActivity, horizontalPadding), t1_2.n(mainActivity, verticalPadding));
                    if (!isAudio) {
                        bubbleLayout.setBackground(t1_2.H(isSent ? -16737537 : -921103, t1_2.n(mainActivity, 9)));
                    }
                    bubbleLayout.setGravity(16);
                    LinearLayout contentLayout = t1_2.j(mainActivity);
                    if (chatView.isPublicChat() && !isSent) {
                        TextView usernameView = t1_2.selectableText(mainActivity, JsonUtil.optString(jSONObject, "username", ""), 12.0f, -7829368, 4);
                        usernameView.setMaxLines(1);
                        if (isAudio) {
                            usernameView.setPadding(t1_2.n(mainActivity, 12), 0, t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 6));
                        }
                        t1_2.Q(usernameView, new ProfileOpener(chatView, jSONObject, 1));
                        t1_2.d(contentLayout, usernameView, -3, -3);
                    }
                    // The maximum text width follows the screen: screenWidthDp minus 155, never
                    // below 130. Example: a 360 dp screen gives 205 and a 250 dp screen gives 130.
                    int widthDp = mainActivity.getResources().getConfiguration().screenWidthDp - 155;
                    int maxWidth = t1_2.n(mainActivity, widthDp < 130 ? 130 : widthDp);
                    String format = JsonUtil.optString(jSONObject, "format", "");
                    if (format.equals("image")) {
                        ImageView imageView = t1_2.t(mainActivity, JsonUtil.optString(jSONObject, "content", ""), 240, "");
                        ViewFactory.clipCorners(imageView, 9, false);
                        t1_2.Q(imageView, new ProfileOpener(chatView, jSONObject, 2));
                        // The image width is min(240, screenWidthDp - 105), so a 320 dp screen
                        // gives 215 and wider screens give 240.
                        t1_2.d(contentLayout, imageView, Math.min(240, mainActivity.getResources().getConfiguration().screenWidthDp - 105), 240);
                    } else if (format.equals("audio")) {
                        AudioPlayerView audioPlayerView = new AudioPlayerView(mainActivity, chatView.audioPlayer, JsonUtil.optString(jSONObject, "content", ""), isSent);
                        int audioWidthDp = mainActivity.getResources().getConfiguration().screenWidthDp - 90;
                        // The audio width is screenWidthDp - 90, clamped to the range 160 to 320.
                        // A 360 dp screen gives 270 and a 200 dp screen gives 160.
                        t1_2.d(contentLayout, audioPlayerView, Math.min(320, audioWidthDp < 160 ? 160 : audioWidthDp), -2);
                    } else {
                        TextView contentView = t1_2.selectableText(mainActivity, JsonUtil.optString(jSONObject, "content", ""), 16.0f, isSent ? -1 : -14474461, 4);
                        contentView.setMaxWidth(maxWidth);
                        t1_2.d(contentLayout, contentView, -3, -3);
                        // Only received text messages get a translation line and a translate
                        // control; sent text gets neither.
                        if (!isSent) {
                            TextView translationView = t1_2.selectableText(mainActivity, JsonUtil.optString(jSONObject, "translation", ""), 16.0f, -15819280, 4);
                            translationView.setTag("message-translation");
                            translationView.setMaxWidth(maxWidth);
                            CharSequence text = translationView.getText();
                            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                            // The translation line's visibility depends on whether the message
                            // already carries translation text, so blank text leaves no empty gap.
                            translationView.setVisibility(StringsKt.isBlank(text) ? 8 : 0);
                            t1_2.d(contentLayout, translationView, -3, -3);
                            // For received text, contentLayout joins the bubble here so the
                            // translate control is placed after it. The getParent check further
                            // down then skips adding it a second time.
                            t1_2.d(bubbleLayout, contentLayout, -2, -2);
                            FrameLayout frameLayout = new FrameLayout(mainActivity);
                            frameLayout.setPadding(t1_2.n(mainActivity, 8), 0, 0, 0);
                            View divider = new View(mainActivity);
                            divider.setBackgroundColor(-5592406);
                            ViewFactory.addChild(frameLayout, divider, 1, 30, 0, 0, 0, 0, 19, 120);
                            String contentId = JsonUtil.optString(jSONObject, "contentId", "");
                            Pair pair = new Pair("contentId", contentId);
                            // senderId is the message's author in a public chat and the chat's own
                            // id otherwise. It goes with contentId into createCachedView under
                            // "translateMessageText", together with the original content and the
                            // translation view.
                            String senderId = chatView.isPublicChat() ? JsonUtil.optString(jSONObject, "userId", "") : chatView.getId();
                            ViewFactory.addChild(frameLayout, chatView.createCachedView(30, "translateMessageText", MapsKt.mapOf(pair, new Pair("senderId", senderId)), JsonUtil.optString(jSONObject, "content", ""), translationView, new UiCallback(jSONObject, 0, chatView)), 42, 42, 2, 0, 0, 0, 19, 112);
                            t1_2.d(bubbleLayout, frameLayout, 52, 42);
                        }
                    }
                    // Adding a view that already has a parent throws IllegalStateException, so
                    // this attaches contentLayout only in the branches that have not done so
                    // already.
                    if (contentLayout.getParent() == null) {
                        t1_2.d(bubbleLayout, contentLayout, -2, -2);
                    }
                    // Child order decides which side the avatar is on. Received rows put the
                    // avatar first, then a 12 spacer and the bubble; sent rows put a 10 spacer,
                    // the bubble, a 7 spacer and the avatar last.
                    if (!isSent) {
                        t1_2.d(rowLayout, avatarView, 38, 38);
                        t1_2.d(rowLayout, new View(mainActivity), 12, 1);
                    } else {
                        t1_2.d(rowLayout, new View(mainActivity), 10, 1);
                    }
                    t1_2.d(rowLayout, bubbleLayout, -2, -2);
                    if (isSent) {
                        t1_2.d(rowLayout, new View(mainActivity), 7, 1);
                        t1_2.d(rowLayout, avatarView, 38, 38);
                    }
                    return rowLayout;
                }
                return view;
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                OnlineUsersScreen onlineUsersScreen = (OnlineUsersScreen) this.source;
                JSONObject jSONObject2 = (JSONObject) onlineUsersScreen.users.get(i);
                // A recycled view is reused only if it is a LinearLayout. It is emptied before the
                // new card goes in, so content from the previous user never carries over.
                if (!(view instanceof LinearLayout)) {
                    view = null;
                }
                LinearLayout linearLayout = (LinearLayout) view;
                if (linearLayout == null) {
                    linearLayout = t1_2.j(onlineUsersScreen.activity);
                }
                linearLayout.removeAllViews();
                // The card's DispatchTask gets this user's JSON with kind 9, and a divider follows
                // each card.
                t1_2.d(linearLayout, WireCodec.buildProfileCard(onlineUsersScreen, jSONObject2, "", new DispatchTask(onlineUsersScreen, 9, jSONObject2)), -3, -3);
                t1_2.d(linearLayout, t1_2.divider(onlineUsersScreen.activity), -3, -3);
                return linearLayout;
            default:
                PagedListController pagedListController = (PagedListController) this.source;
                ArrayList arrayList = pagedListController.items;
                MainActivity mainActivity2 = pagedListController.activity;
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                if (!(view instanceof LinearLayout)) {
                    view = null;
                }
                LinearLayout linearLayout2 = (LinearLayout) view;
                if (linearLayout2 == null) {
                    linearLayout2 = t1_2.j(mainActivity2);
                }
                // A recycled row may still be animating. Cancelling the animation and resetting
                // alpha and translation stops a leftover transparency or offset from showing on
                // the new item.
                linearLayout2.animate().cancel();
                linearLayout2.setAlpha(1.0f);
                linearLayout2.setTranslationY(0.0f);
                // The tag is the transform key, the same string whose hash getItemId returns for
                // this position.
                linearLayout2.setTag(pagedListController.transform.invoke(arrayList.get(i)));
                linearLayout2.removeAllViews();
                // Row content is whatever the controller's onError function builds for the item. A
                // divider follows only when keepScroll is set.
                t1_2.d(linearLayout2, (View) pagedListController.onError.invoke(arrayList.get(i)), -3, -3);
                if (pagedListController.keepScroll) {
                    t1_2.d(linearLayout2, t1_2.divider(mainActivity2), -3, -3);
                }
                return linearLayout2;
        }
    }
}
