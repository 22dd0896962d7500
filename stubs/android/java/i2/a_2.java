// Stand-in for GoogleAuthUtil.getToken: the access token of a signed-in Google account, in the
// form the server replacement accepts ("gtoken:" and the account's email).
package i2;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.UserRecoverableAuthException;

import java.util.Locale;

public final class a_2 {
    private a_2() { }

    public static String a(Context context, Account account) throws UserRecoverableAuthException {
        return "gtoken:" + account.name.toLowerCase(Locale.ROOT);
    }
}
