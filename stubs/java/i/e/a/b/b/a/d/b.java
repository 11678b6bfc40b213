// Stand-in for Play services' GoogleSignInResult (R8 name i.e.a.b.b.a.d.b): account a0 and status Z.
package i.e.a.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    public final GoogleSignInAccount a0;
    public final Status Z;

    public b(GoogleSignInAccount account, Status status) {
        a0 = account;
        Z = status;
    }
}
