// Stand-in for Google Sign-In's signed-in account; g is its email, as the app reads it.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String g;

    public GoogleSignInAccount(String email) {
        this.g = email;
    }
}
