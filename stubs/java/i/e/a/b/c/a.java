// Stand-in for Play services' task helpers (R8 name i.e.a.b.c.a): completed and failed tasks, a status as an exception.
package i.e.a.b.c;

import com.google.android.gms.common.api.Status;

import i.e.a.b.e.l.b;
import i.e.a.b.l.h_2;
import i.e.a.b.l.i_2;

public class a {
    public static <T> h_2<T> m(T result) {
        i_2<T> source = new i_2<>();
        source.b(result);
        return source.a;
    }

    public static <T> h_2<T> l(Exception exception) {
        i_2<T> source = new i_2<>();
        source.c(exception);
        return source.a;
    }

    public static b n(Status status) {
        return new b(status);
    }
}
