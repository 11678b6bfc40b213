// Stand-in for Play services' GoogleSignInOptions: the scopes asked for and the server an id token is for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope k0 = new Scope("email");
    public static final Scope l0 = new Scope("openid");
    public static final Scope m0 = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope n0 = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions o0 = new GoogleSignInOptions(3,
            new ArrayList<>(Collections.singletonList(new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);
    public final ArrayList<Scope> a0;
    public final Account b0;
    public final boolean c0;
    public final boolean d0;
    public final boolean e0;
    public final String f0;
    public final String g0;
    public final ArrayList<i.e.a.b.b.a.d.c.a> h0;
    public final String i0;

    // version, scopes, account, id token requested, server auth code requested, force refresh token code,
    // server client id, hosted domain, extensions by type, log session id
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, i.e.a.b.b.a.d.c.a> extensions, String logSessionId) {
        a0 = scopes;
        b0 = account;
        c0 = idTokenRequested;
        d0 = serverAuthCodeRequested;
        e0 = forceCodeForRefreshToken;
        f0 = serverClientId;
        g0 = hostedDomain;
        h0 = new ArrayList<>(extensions.values());
        i0 = logSessionId;
    }

    public static Map<Integer, i.e.a.b.b.a.d.c.a> A(List<i.e.a.b.b.a.d.c.a> extensions) {
        Map<Integer, i.e.a.b.b.a.d.c.a> byType = new HashMap<>();
        for (i.e.a.b.b.a.d.c.a extension : extensions) {
            byType.put(extension.a, extension);
        }
        return byType;
    }
}
