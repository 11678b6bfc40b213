// Stand-in for Play services' sign-in intent builder (R8 name i.e.a.b.b.a.d.c.i): the intent SignInHubActivity answers.
package i.e.a.b.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class i_2 {
    public static final i.e.a.b.e.n.a a = new i.e.a.b.e.n.a("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.a0) {
            scopes.add(scope.toString());
        }
        return new Intent(SignInHubActivity.SIGN_IN).setClass(context, SignInHubActivity.class)
                .putStringArrayListExtra("scopes", scopes)
                .putExtra("serverClientId", options.c0 ? options.f0 : null);
    }
}
