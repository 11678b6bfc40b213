// Stand-in for Play services' OnCompleteListener (R8 name i.e.a.b.l.c): told once the task is complete.
package i.e.a.b.l;

public interface c<T> {
    void a(h_2<T> task);
}
