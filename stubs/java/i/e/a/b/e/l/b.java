// Stand-in for Play services' ApiException (R8 name i.e.a.b.e.l.b): a failed call, with its status a.
package i.e.a.b.e.l;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status a;

    public b(Status status) {
        super(status.toString());
        a = status;
    }
}
