package com.google.android.gms.internal.auth;

import android.util.Log;
import android.view.Window;

import androidx.core.view.WindowCompat;

import java.util.List;

/** Window and layout helpers of the page shell. */
public final class l_2 {
    private l_2() { }

    /** Lays the window out edge to edge; the shell pads itself by the insets. */
    public static void s(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    /** Logs that saved page states were dropped so the saved routes fit the Bundle. */
    public static void f(String before, List<String> stripped, String after) {
        Log.w("Zalrinex", "Saved routes trimmed from " + before.length() + " to " + after.length()
                + " chars; states dropped: " + stripped);
    }
}
