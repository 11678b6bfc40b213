// Stand-in for Retrofit's Callback (R8 name o.f): b() gets the response, a() the failure.
package o;

public interface f<T> {
    void b(d<T> call, a0<T> response);

    void a(d<T> call, Throwable t);
}
