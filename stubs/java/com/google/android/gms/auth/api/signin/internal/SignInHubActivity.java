// Stand-in for Play services' sign-in screen: answers the sign-in intent for the device's first Google account.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignInHubActivity extends Activity {
    public static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first Google account on the device is taken without asking, while Play services'
        // sign-in screen lets the user pick an account.
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Intent answer = new Intent();
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED, answer.putExtra("googleSignInStatus", Status.RESULT_INTERNAL_ERROR));
        } else {
            List<String> scopes = getIntent().getStringArrayListExtra("scopes");
            String email = scopes.contains("email") ? accounts[0].name : null;
            String audience = getIntent().getStringExtra("serverClientId");
            answer.putExtra("googleSignInAccount", new GoogleSignInAccount(audience == null ? null : idToken(email, audience), email));
            setResult(RESULT_OK, answer.putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        }
        finish();
    }

    // An unsigned JWT ("alg": "none"): header.payload. with Base64url JSON parts.
    private static String idToken(String email, String audience) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("aud", audience);
        if (email != null) {
            claims.put("email", email);
        }
        claims.put("iat", System.currentTimeMillis() / 1000);
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(new JSONObject(claims).toString()) + ".";
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
