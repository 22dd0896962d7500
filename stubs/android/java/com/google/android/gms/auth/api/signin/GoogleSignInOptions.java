// Stand-in for Google Sign-In's options, with the member names the app's inlined builder code
// reads: DEFAULT_SIGN_IN the default sign-in options, e the scopes, f the account, g/h/i the
// id-token, server-auth-code and force-refresh flags, j/k the server client id and hosted domain,
// l the extensions, m the log session id; o, p, q, r, s the scopes the builder adds or drops.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope o = new Scope("profile");
    public static final Scope p = new Scope("email");
    public static final Scope q = new Scope("openid");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope s = new Scope("https://www.googleapis.com/auth/games");
    /**
     * Only the openid scope is held here, while Google Sign-In's default also asks for the basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(List.of(q)), null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> e;
    public final Account f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final String j;
    public final String k;
    public final ArrayList<Object> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idToken, boolean serverAuthCode,
            boolean forceRefresh, String serverClientId, String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.e = scopes;
        this.f = account;
        this.g = idToken;
        this.h = serverAuthCode;
        this.i = forceRefresh;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m = logSessionId;
    }

    /** The extensions list as a map by position. */
    public static Map<Integer, Object> c(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) map.put(index, extensions.get(index));
        }
        return map;
    }

    public boolean wantsEmail() {
        return e.contains(p);
    }
}
