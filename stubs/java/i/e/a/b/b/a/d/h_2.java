// Stand-in for the switch map (R8 name i.e.a.b.b.a.d.h) from the client's e() - 1 to SplashActivity's sign-in case.
package i.e.a.b.b.a.d;

public class h_2 {
    public static final int[] a_4 = {1, 2, 3};
}
