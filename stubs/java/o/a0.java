// Stand-in for Retrofit's Response (R8 name o.a0): b is the body of a 2xx answer, else null.
package o;

public class a0<T> {
    public final T b;

    a0(T body) {
        b = body;
    }
}
