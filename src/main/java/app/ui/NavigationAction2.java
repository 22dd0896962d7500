/*
 * Performs one screen action chosen by an integer code fixed at construction. Some codes push a
 * named page on the activity. Others switch the SocialScreen tab, using the name of the list
 * request to load as the tab key. The rest reset the list, go back, request notification
 * permission, share an invite text, or release the pool. invoke returns Unit whatever the code.
 */
package app.ui;

import kotlin.Unit;
import app.codec.WireCodec;
import kotlin.jvm.functions.Function0;

import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;

public final class NavigationAction2 implements Function0 {
    public final int action;
    public final SocialScreen owner;

    public NavigationAction2(SocialScreen owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = action;
        Unit unit = Unit.INSTANCE;
        SocialScreen screen = owner;
        // Codes 2 and 10 both open the filters page. Any code outside 0 to 18 falls to the default
        // branch and releases the pool.
        switch (i) {
            case 0:
                WireCodec.showBlockReportMenu(screen, screen.getUserId(), null);
                break;
            case 1:
                MainActivity.pushPage(screen.activity, "countries", null, null, 30);
                break;
            case 2:
                MainActivity.pushPage(screen.activity, "filters", null, null, 30);
                break;
            case 3:
                SocialScreen.setTab(screen, "getFavoriteMessageThreads");
                break;
            case 4:
                SocialScreen.setTab(screen, "getFriendsListv2");
                break;
            case 5:
                SocialScreen.setTab(screen, "getFriendRequestsv2");
                break;
            case 6:
                SocialScreen.setTab(screen, "getNotifications");
                break;
            case 7:
                SocialScreen.setTab(screen, "getGiftNotifications");
                break;
            case 8:
                SocialScreen.setTab(screen, "getViewNotifications");
                break;
            case 9:
                PagedListController controller = screen.list;
                // The paged list controller may not exist yet; when it is null, the reset is
                // simply skipped.
                if (controller != null) {
                    controller.reset(false);
                    break;
                }
                break;
            case 10:
                MainActivity.pushPage(screen.activity, "filters", null, null, 30);
                break;
            case 11:
                MainActivity.pushPage(screen.activity, "username", null, null, 30);
                break;
            case 12:
                // Pages scoped to a user (gifts, user posts) receive the screen's user id as their
                // argument, while the plain pages above pass null.
                MainActivity.pushPage(screen.activity, "gifts", screen.getUserId(), null, 28);
                break;
            case 13:
                MainActivity.pushPage(screen.activity, "user_posts", screen.getUserId(), null, 28);
                break;
            case 14:
                screen.activity.goBack();
                break;
            case 15:
                SocialScreen.setTab(screen, "getMessageThreads");
                break;
            case 16:
                MainActivity.pushPage(screen.activity, "invite", null, null, 30);
                break;
            case 17:
                WeakReference ref = PushService.activityRef;
                // The permission request goes through the screen's activity, so it is tied to the
                // page that is currently showing.
                NotificationHelper.requestNotificationPermission(screen.activity);
                break;
            case 18:
                MainActivity activity = screen.activity;
                // The shared text is the translated invite message, a newline, and then the invite
                // link with the stored userId appended as its u query value.
                activity.shareText(screen.translate("invite_message") + "\n" + ("https://www.sample-app.example/invite/?u=" + activity.getPrefs().get("userId")));
                break;
            default:
                screen.pool.release();
                break;
        }
        return unit;
    }
}
