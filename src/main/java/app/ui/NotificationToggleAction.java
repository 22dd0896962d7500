package app.ui;

import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;

public final class NotificationToggleAction implements f7.a_2 {
    public final ProfilePage chat;
    public final boolean enable;

    public NotificationToggleAction(final ProfilePage chat, final boolean enable) {
        this.chat = chat;
        this.enable = enable;
    }

    @Override
    public final Object invoke() {
        final MainActivity activity = this.chat.activity;
        activity.getPrefs().put("showNotifications", this.enable ? "0" : "1");
        // Only enabling asks for notification permission; disabling only writes the preference.
        if (this.enable) {
            final WeakReference activityRef = PushService.activityRef;
            NotificationHelper.requestNotificationPermission(activity);
        }
        return s6.i_2.a;
    }
}
