// Stand-in for Play services' GoogleSignInClient (R8 name i.e.a.b.b.a.d.a): context a_4, options c, e() the sign-in at hand.
package i.e.a.b.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import i.e.a.b.b.a.d.c.i_2;

public class a {
    public final Context a_4;
    public final GoogleSignInOptions c;

    public a(Activity activity, GoogleSignInOptions options) {
        a_4 = activity;
        c = options;
    }

    // 2: an activity answers the sign-in intent; 3: none does. 1 (the fallback web flow) is not served here.
    public int e() {
        return a_4.getPackageManager().resolveActivity(i_2.a(a_4, c), 0) != null ? 2 : 3;
    }
}
