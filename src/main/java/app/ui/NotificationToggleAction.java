/*
 * Stores the notification choice in the activity's prefs and asks for notification permission only
 * when enabling.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.lang.ref.WeakReference;

public final class NotificationToggleAction implements kotlin.jvm.functions.Function0 {
    public final ProfileEditor editor;
    public final boolean enable;

    public NotificationToggleAction(final ProfileEditor editor, final boolean enable) {
        this.editor = editor;
        this.enable = enable;
    }

    @Override
    public final Object invoke() {
        final MainActivity activity = this.editor.activity;
        // The stored string is "0" when enable is true and "1" when it is false, and it is written
        // before any permission request.
        activity.getPrefs().put("showNotifications", this.enable ? "0" : "1");
        if (this.enable) {
            /*
            final WeakReference activityRef = PushService.activityRef;
            */
            NotificationHelper.requestNotificationPermission(activity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
