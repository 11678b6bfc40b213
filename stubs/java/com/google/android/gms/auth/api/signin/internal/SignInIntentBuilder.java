// Stand-in for Play services' sign-in intent builder: the intent SignInHubActivity answers.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.logging.Logger;

import java.util.ArrayList;

public class SignInIntentBuilder {
    public static final Logger LOGGER = new Logger("GoogleSignInCommon");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.toString());
        }
        // Play services puts the sign-in options in one config extra, but this stub adds only
        // scopes and serverClientId.
        return new Intent(SignInHubActivity.SIGN_IN).setClass(context, SignInHubActivity.class)
                .putStringArrayListExtra("scopes", scopes)
                .putExtra("serverClientId", options.idTokenRequested ? options.serverClientId : null);
    }
}
