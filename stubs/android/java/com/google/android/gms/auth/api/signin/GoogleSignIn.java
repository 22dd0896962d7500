// Stand-in for Google Sign-In. The sign-in screen is the device's: it answers the sign-in intent
// with the chosen account's email in the extra "authAccount", or cancels it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() { }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (email == null || email.isEmpty()) return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        return Task.forResult(new GoogleSignInAccount(email));
    }
}
