// Stand-in for Play services' sign-in options extension: type is its type.
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
    public int type;
}
