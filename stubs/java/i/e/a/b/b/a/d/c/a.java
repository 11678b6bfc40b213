// Stand-in for Play services' sign-in options extension (R8 name i.e.a.b.b.a.d.c.a): a is its type.
package i.e.a.b.b.a.d.c;

public class a {
    public int a;
}
