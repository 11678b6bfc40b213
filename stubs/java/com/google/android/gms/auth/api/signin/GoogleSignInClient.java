// Stand-in for Play services' GoogleSignInClient: its context and options, and the sign-in implementation at hand.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.SignInIntentBuilder;

public class GoogleSignInClient {
    // From signInImplementation() - 1 to SplashActivity's sign-in case.
    public static final int[] IMPLEMENTATION_CASES = {1, 2, 3};
    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        context = activity;
        this.options = options;
    }

    // 2: an activity answers the sign-in intent; 3: none does. 1 (the fallback web flow) is not served here.
    public int signInImplementation() {
        return context.getPackageManager().resolveActivity(SignInIntentBuilder.getSignInIntent(context, options), 0) != null ? 2 : 3;
    }
}
