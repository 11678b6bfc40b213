// Stand-in for Play services' GoogleSignInOptions: the scopes asked for and the server an id token is for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPENID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(Collections.singletonList(new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    public final String logSessionId;

    // version, scopes, account, id token requested, server auth code requested, force refresh token code,
    // server client id, hosted domain, extensions by type, log session id
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        // The version argument is dropped here, while Play services' GoogleSignInOptions keeps its
        // version code as a field.
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> mapExtensionsByType(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> byType = new HashMap<>();
        for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
            byType.put(extension.type, extension);
        }
        return byType;
    }
}
