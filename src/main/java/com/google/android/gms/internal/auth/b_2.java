package com.google.android.gms.internal.auth;

import android.content.Context;

import com.zalrinex.nativeapp.MainActivity;

/** Preference checks the pages share. */
public final class b_2 {
    private b_2() { }

    /** True when the app's preference key holds exactly value. */
    public static boolean m(Context context, String key, String value) {
        return ((MainActivity) context).getPrefs().getString(key).equals(value);
    }
}
