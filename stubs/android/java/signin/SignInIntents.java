// Stand-in for Google Sign-In's intent factory: the intent the device's sign-in screen answers.
package signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInIntents {
    public static final Logger logger = new Logger();

    private SignInIntents() { }

    public static Intent create(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms")
                .putExtra("email", options.wantsEmail());
    }

    public static final class Logger {
        public void debug(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
