package com.google.android.gms.internal.auth;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.List;

/** Window and layout helpers of the page shell. */
public final class l_2 {
    private l_2() { }

    /** Lays the window out edge to edge; the shell pads itself by the insets. */
    public static void s(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /** Logs that saved page states were dropped so the saved routes fit the Bundle. */
    public static void f(String before, List<String> stripped, String after) {
        Log.w("Zalrinex", "Saved routes trimmed from " + before.length() + " to " + after.length()
                + " chars; states dropped: " + stripped);
    }
}
