// Stand-in for Google Sign-In. The sign-in screen is the device's: it answers the sign-in intent
// with the chosen account's email in the extra "authAccount", or cancels it.
// Signing out forgets the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** The account of the last sign-in, until the app signs out. */
    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() { }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Kept only in memory here, so a new process starts signed out, while Google Sign-In
        // stores the account on the device.
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (email == null || email.isEmpty()) return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        lastAccount = new GoogleSignInAccount(email);
        return Task.forResult(lastAccount);
    }
}
