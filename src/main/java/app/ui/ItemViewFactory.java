/*
 * Builds or releases list rows as a Function1 whose behavior is fixed by kind, which each
 * constructor sets. With kind 0 it turns a JSON item into a row view for a SocialScreen list.
 * Notification lists get a hand-built FrameLayout; other lists start from
 * WireCodec.buildProfileCard and add list-specific buttons, listeners or a swipe wrapper. With
 * kind 1 it ignores its argument, passes its fields to RoutePage.releaseCachedEntry and returns
 * Unit.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.codec.WireCodec;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import json.JsonUtil;

import org.json.JSONObject;

import views.ViewFactory;

public final class ItemViewFactory implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String name;
    public final RoutePage page;
    /**
     * Kind 0 holds a Ref.ObjectRef whose element is the load operation name; kind 1 holds a
     * WeakListenerList.
     */
    public final Object extra;
    /**
     * With kind 0, true leaves notification rows without a click action; with kind 1 it is passed
     * on to releaseCachedEntry.
     */
    public final boolean disabled;

    public ItemViewFactory(String name, SocialScreen page, kotlin.jvm.internal.Ref.ObjectRef extra, boolean disabled) {
        kind = 0;
        this.name = name;
        this.page = page;
        this.extra = extra;
        this.disabled = disabled;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    SocialScreen screen = (SocialScreen) this.page;
                    MainActivity activity = screen.activity;
                    kotlin.jvm.internal.Ref.ObjectRef operationRef = (kotlin.jvm.internal.Ref.ObjectRef) this.extra;
                    JSONObject item = (JSONObject) value;
                    String name = this.name;
                    // The list name decides the layout, and only "notifications" builds its row by
                    // hand.
                    boolean isNotifications = name.equals("notifications");
                    int grey = -5592406;
                    FrameLayout layout;
                    if (isNotifications) {
                        // The operation must be a non-null String here because equals is called on
                        // it. The other branch uses Intrinsics.areEqual, which accepts null.
                        String operation = (String) operationRef.element;
                        boolean isGift = operation.equals("getGiftNotifications");
                        layout = new FrameLayout(activity);
                        // Gift rows pass 210 instead of 70 as the height input to t1_2.n, leaving
                        // room for the 175-sized gift image.
                        layout.setLayoutParams(new ViewGroup.LayoutParams(-1,
                                t1_2.n(activity, isGift ? 210 : 70)));
                        layout.setBackgroundColor(activity.getContentColor());
                        ImageView photo = t1_2.t(activity,
                                JsonUtil.optString(item, "photo", ""), 55, "");
                        ViewFactory.roundCorners(photo, 7, true);
                        ViewFactory.addChild(layout, photo, 55, 55, 9, 7, 0, 0, 0, 224);
                        TextView username = t1_2.S(activity,
                                JsonUtil.optString(item, "username", ""), 15.0F, 0, 8);
                        username.setMaxLines(1);
                        username.setEllipsize(TextUtils.TruncateAt.END);
                        ViewFactory.addChild(layout, username, -1, 22, 75, 11, 60, 0, 0, 192);
                        if (isGift) {
                            ImageView gift = t1_2.t(activity,
                                    JsonUtil.optString(item, "giftImage", ""), 175, "");
                            ViewFactory.roundCorners(gift, 15, false);
                            gift.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ViewFactory.addChild(layout, gift, 175, 175, 0, 33, 20, 0, 53, 72);
                        } else {
                            String time = JsonUtil.optString(item, "notificationTime", "");
                            // A notificationTime of "0" shows no time label and gives the dot the
                            // first color instead of grey. Any other value shows the label and a
                            // grey dot.
                            if (!time.equals("0")) {
                                ViewFactory.addChild(layout,
                                        t1_2.S(activity, time, 11.0F, -5592406, 4),
                                        -2, 18, 0, 12, 29, 0, 53, 72);
                            }
                            View dot = new View(activity);
                            dot.setBackground(t1_2.H(time.equals("0")
                                    ? -16711779 : grey, t1_2.n(activity, 5)));
                            ViewFactory.addChild(layout, dot, 10, 10, 0, 13, 14, 0, 53, 72);
                            // Only "getNotifications" rows get the liked text and a heart. A
                            // contentType of "postLike" picks liked_your_post; any other value
                            // picks liked_your_profile.
                            if (operation.equals("getNotifications")) {
                                ViewFactory.addChild(layout,
                                        t1_2.S(activity,
                                        screen.localize(JsonUtil.optString(item, "contentType", "").equals("postLike") ? "liked_your_post"
                                        : "liked_your_profile"), 16.0F, 0, 12), -1, -2, 75, 35, 60, 0, 0, 192);
                                ViewFactory.addChild(layout, ViewFactory.icon(activity, "heart", 30, -1048456), 30, 30, 0, 30, 15, 0, 53, 72);
                            }
                        }
                        // Disabled rows stay inert, with no ProfileOpenAction attached.
                        if (!disabled) {
                            t1_2.Q(layout, new ProfileOpenAction(screen, item, 1));
                        }
                    } else {
                        // Messages rows show lastMessage under the name; every other list passes
                        // an empty string.
                        layout = WireCodec.buildProfileCard(screen, item, name.equals("messages") ? JsonUtil.optString(item, "lastMessage", "") : "",
                                new ActionInvoker(4, name, screen, item));
                        if (name.equals("messages")) {
                            // The star color follows the item's favorited flag.
                            ImageButton star = t1_2.s(JsonUtil.getBoolean("favorited",
                                    item) ? -16737537 : -2894893, activity, new MessageAction(item, screen), "star", "favorite");
                            t1_2.C(star, 5);
                            ViewFactory.addChild(layout, star, 34, 34, 0, 28, 11, 0, 53, 72);
                            // unreadCount is read three times. Above 0 it selects the mail icon in
                            // the shell color and adds a count label; at 0 or below the row gets
                            // mail_open in the grey value and no label.
                            ViewFactory.addChild(layout,
                                    ViewFactory.icon(activity, JsonUtil.optInt("unreadCount", item) > 0 ? "mail" : "mail_open", 24,
                                    JsonUtil.optInt("unreadCount", item) > 0 ? activity.getShellColor() : -5592406), 24, 24, 0, 66, 15, 0, 53,
                                    72);
                            if (JsonUtil.optInt("unreadCount", item) > 0) {
                                ViewFactory.addChild(layout,
                                        t1_2.S(activity,
                                        JsonUtil.optString(item, "unreadCount", ""), 15.0F, 0, 12), -2, 22, 0, 70, 49, 0, 53,
                                        72);
                            }
                            ImageButton trash = t1_2.s(-1, activity,
                                    new SessionKeyProvider(0), "trash", "remove_conversation");
                            trash.setBackgroundColor(-1031871);
                            t1_2.C(trash, 20);
                            // Wrap the row so it can be swiped to reveal the remove button.
                            layout = new SwipeActionView(activity, layout, trash, screen.pool);
                            // The listener is set only after wrapping, because ActionClickListener
                            // needs the SwipeActionView rather than the inner card.
                            trash.setOnClickListener(new ActionClickListener(2, layout, screen, item));
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(operationRef.element, "getFriendRequestsv2")) {
                            View accept = t1_2.s(-1, activity,
                                    new MessageAction(screen, item, 2), "checkmark", "accept");
                            accept.setBackground(t1_2.H(-15672224,
                                    t1_2.n(activity, 4)));
                            t1_2.C(accept, 7);
                            ViewFactory.addChild(layout, accept, 80, 36, 0, 0, 120, 7, 85, 24);
                            View ignore = t1_2.s(-1, activity,
                                    new MessageAction(screen, item, 3), "close", "ignore");
                            ignore.setBackground(t1_2.H(-16777216,
                                    t1_2.n(activity, 4)));
                            t1_2.C(ignore, 7);
                            ViewFactory.addChild(layout, ignore, 80, 36, 0, 0, 20, 7, 85, 24);
                        } else if (name.equals("friends")) {
                            // Friends rows react to a long press through FriendLongClickListener.
                            layout.setOnLongClickListener(new FriendLongClickListener(item, screen));
                        } else if (name.equals("blocked")) {
                            // Blocked rows get an unblock button backed by MessageAction kind 4.
                            MessageAction unblock = new MessageAction(screen, item, 4);
                            ViewFactory.addChild(layout,
                                    t1_2.s(activity.getShellColor(), activity, unblock, "close",
                                    "unblock"), 48, 48, 0, 0, 8, 0, 21, 88);
                        }
                    }
                    // For messages, layout is now the SwipeActionView, so that wrapper is what the
                    // list receives.
                    return layout;
                }
            default:
                {
                    // Kind 1 ignores the argument and returns Unit after the release.
                    WeakListenerList listeners = (WeakListenerList) this.extra;
                    RoutePage.releaseCachedEntry(disabled, this.page, this.name, listeners);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public ItemViewFactory(boolean disabled, RoutePage page, String name, WeakListenerList listeners) {
        kind = 1;
        this.disabled = disabled;
        this.page = page;
        this.name = name;
        this.extra = listeners;
    }
}
