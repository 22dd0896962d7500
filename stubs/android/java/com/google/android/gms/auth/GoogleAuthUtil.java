// Stand-in for GoogleAuthUtil: the access token of a signed-in Google account, in the form the
// server replacement accepts ("gtoken:" and the account's email).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Locale;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() { }

    public static String getToken(Context context, Account account) throws UserRecoverableAuthException {
        // Works on any thread here, while GoogleAuthUtil throws when called on the main thread.
        return "gtoken:" + account.name.toLowerCase(Locale.ROOT);
    }
}
