// Stand-in for Google Sign-In's client: sign-in always goes through the sign-in intent (mode 4).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Object getApiOptions() {
        return options;
    }

    public Context getContext() {
        return context;
    }

    /** Forgets the signed-in account. */
    public com.google.android.gms.tasks.Task<Void> signOut() {
        // Done at once here, while Google Sign-In's sign-out completes its task asynchronously.
        GoogleSignIn.lastAccount = null;
        return com.google.android.gms.tasks.Task.forResult(null);
    }

    public int signInMode() {
        return 4;
    }
}
