/*
 * Application-wide activity lifecycle hooks that only act on the ads SDK's AdActivity; every other
 * activity gets nothing beyond the parameter null checks. When an AdActivity starts, its content
 * view is made edge to edge, allowed into the display cutout on newer Android versions and given
 * an InsetsListener. On each resume that view asks for insets again. The single INSTANCE keeps no
 * fields, so one shared object can serve every activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

import insets.InsetsListener;
import kotlin.jvm.internal.Intrinsics;
import views.PageLayout;

public final class AdActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final AdActivityLifecycleCallbacks INSTANCE = new AdActivityLifecycleCallbacks();

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Asking for insets again on each resume reapplies the listener that onActivityStarted
        // installed once the ad comes back to the foreground.
        if (activity instanceof AdActivity) {
            View findViewById = activity.findViewById(16908290);
            if (findViewById != null) {
                findViewById.requestApplyInsets();
            }
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "state");
    }

    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof AdActivity) {
            View findViewById = activity.findViewById(16908290);
            if (findViewById != null) {
                Window window = ((AdActivity) activity).getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
                PageLayout.layoutEdgeToEdge(window);
                // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS only exists from API 30, hence the version
                // check; older devices keep their default cutout mode.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                    window.setAttributes(attributes);
                }
                InsetsListener insetsListener = new InsetsListener();
                findViewById.setOnApplyWindowInsetsListener(insetsListener);
                // Insets reach only a view that is attached to a window. A view not yet attached
                // is handed to an AttachListener instead of being asked now.
                if (findViewById.isAttachedToWindow()) {
                    findViewById.requestApplyInsets();
                } else {
                    findViewById.addOnAttachStateChangeListener(new AttachListener());
                }
            }
        }
    }

    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
