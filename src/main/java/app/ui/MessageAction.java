/*
 * Runs one social-screen action for a single JSON item, chosen by actionType. The actions include
 * opening a chat, toggling a thread's favorite flag, accepting or rejecting a friend request,
 * unblocking, opening a profile, deleting a thread and removing a friend. Request-sending cases
 * pass RoutePage.requestWithHandler a new MessageAction with a follow-up type, so the class serves
 * as both the action and its completion handler. Accept chains to 10, reject to 7, delete to 11,
 * unblock to 13 and remove friend to 12. Each follow-up updates the owner screen.
 */
package app.ui;

import app.ads.ConverterUtils;
import json.JsonUtil;

import com.zalrinex.nativeapp.MainActivity;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class MessageAction implements Function0 {
    /**
     * Selects the branch in invoke. Types 0 to 12 have their own case, while 13, used after
     * unblock, and any other value reach default, which removes the item from the owner's list.
     */
    public final int actionType;
    public final JSONObject payload;
    public final SocialScreen owner;

    /**
     * The two-argument constructor fixes actionType to 1, the favorite toggle.
     */
    public MessageAction(JSONObject payload, SocialScreen owner) {
        this.actionType = 1;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            // Type 0 hands the item's username to the activity to open a chat or paywall, and
            // sends no request of its own.
            case 0: {
                SocialScreen screen = this.owner;
                screen.activity.openChatOrPaywall(screen.pageContext(), JsonUtil.getString(this.payload, "username", ""));
                return Unit.INSTANCE;
            }
            case 1: {
                JSONObject payload = this.payload;
                // The new state is the inverse of the stored one: favorited true sends favorite
                // "0", and false sends "1". FavoriteToggleAction receives the same inverted flag
                // as a boolean.
                boolean favorited = JsonUtil.getBoolean("favorited", payload);
                boolean favorite = !favorited;
                String threadId = JsonUtil.getString(payload, "threadId", "");
                Pair pair = new Pair("threadId", threadId);
                String str = favorited ? "0" : "1";
                Map params = kotlin.collections.MapsKt.mapOf(pair, new Pair("favorite", str));
                SocialScreen screen = this.owner;
                RoutePage.requestWithHandler(screen, "favoriteMessageThread", params, new FavoriteToggleAction(payload, favorite, screen), 4);
                return Unit.INSTANCE;
            }
            case 2: {
                JSONObject payload = this.payload;
                // Types 2, 3, 6, 8 and 9 share one shape. Each builds a single-entry params map
                // from the payload, sends the named request, and passes a new MessageAction of the
                // follow-up type, so the screen is updated through that handler rather than here.
                Map params = ConverterUtils.singleEntry("friendId", JsonUtil.getString(payload, "userId", ""));
                SocialScreen screen = this.owner;
                // Accepting and rejecting both end in removeRequest with the same payload, through
                // types 10 and 7.
                RoutePage.requestWithHandler(screen, "acceptFriendRequest", params, new MessageAction(screen, payload, 10), 12);
                return Unit.INSTANCE;
            }
            case 3: {
                JSONObject payload = this.payload;
                Map params = ConverterUtils.singleEntry("friendId", JsonUtil.getString(payload, "userId", ""));
                SocialScreen screen = this.owner;
                RoutePage.requestWithHandler(screen, "rejectFriendRequest", params, new MessageAction(screen, payload, 7), 12);
                return Unit.INSTANCE;
            }
            case 4: {
                SocialScreen screen = this.owner;
                MainActivity activity = screen.activity;
                JSONObject payload = this.payload;
                // Case 4 sends no request itself. It hands t1_2.showConfirmDialog a type-8 action, and type 8 is
                // what sends "unblock".
                com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(activity, "unblock", new MessageAction(screen, payload, 8));
                return Unit.INSTANCE;
            }
            case 5:
                // Type 5 pushes a profile page for the item's userId and sends nothing.
                MainActivity.pushPage(this.owner.activity, "profile", JsonUtil.getString(this.payload, "userId", ""), null, 28);
                return Unit.INSTANCE;
            case 6: {
                JSONObject payload = this.payload;
                Map params = ConverterUtils.singleEntry("threadId", JsonUtil.getString(payload, "threadId", ""));
                SocialScreen screen = this.owner;
                RoutePage.requestWithHandler(screen, "deleteMessageThread", params, new MessageAction(screen, payload, 11), 12);
                return Unit.INSTANCE;
            }
            case 7:
                this.owner.removeRequest(this.payload);
                return Unit.INSTANCE;
            case 8: {
                JSONObject payload = this.payload;
                // The unblock request names its key blockedId while the friend actions use
                // friendId; both take the payload's userId.
                Map params = ConverterUtils.singleEntry("blockedId", JsonUtil.getString(payload, "userId", ""));
                SocialScreen screen = this.owner;
                RoutePage.requestWithHandler(screen, "unblock", params, new MessageAction(screen, payload, 13), 12);
                return Unit.INSTANCE;
            }
            case 9: {
                JSONObject payload = this.payload;
                Map params = ConverterUtils.singleEntry("friendId", JsonUtil.getString(payload, "userId", ""));
                SocialScreen screen = this.owner;
                RoutePage.requestWithHandler(screen, "removeFriend", params, new MessageAction(screen, payload, 12), 12);
                return Unit.INSTANCE;
            }
            case 10:
                this.owner.removeRequest(this.payload);
                return Unit.INSTANCE;
            case 11: {
                PagedListController pagedListController = this.owner.list;
                // list may be null, in which case the follow-up does nothing. Types 11, 12 and
                // default behave identically.
                if (pagedListController != null) {
                    pagedListController.removeItem(this.payload);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                PagedListController pagedListController = this.owner.list;
                if (pagedListController != null) {
                    pagedListController.removeItem(this.payload);
                }
                return Unit.INSTANCE;
            }
            default: {
                PagedListController pagedListController = this.owner.list;
                if (pagedListController != null) {
                    pagedListController.removeItem(this.payload);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the follow-up handlers inside invoke. The parameter order differs from the other
     * constructor, with owner before payload.
     */
    public MessageAction(SocialScreen owner, JSONObject payload, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }
}
