// Stand-in for Play services' TaskCompletionSource (R8 name i.e.a.b.l.i): completes its task a.
package i.e.a.b.l;

public class i_2<T> {
    public final h_2<T> a = new h_2<>();

    public void b(T result) {
        a.complete(result, null);
    }

    public void c(Exception exception) {
        a.complete(null, exception);
    }
}
