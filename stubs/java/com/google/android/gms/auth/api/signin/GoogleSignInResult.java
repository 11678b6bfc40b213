// Stand-in for Play services' GoogleSignInResult: the signed-in account and the status.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * This stub has public fields only, while Play services' GoogleSignInResult offers
 * getSignInAccount(), getStatus() and isSuccess().
 */
public class GoogleSignInResult {
    public final GoogleSignInAccount signInAccount;
    public final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        signInAccount = account;
        this.status = status;
    }
}
