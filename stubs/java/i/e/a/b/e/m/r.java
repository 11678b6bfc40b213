// Stand-in for Play services' Preconditions (R8 name i.e.a.b.e.m.r).
package i.e.a.b.e.m;

public class r {
    public static String g(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void d(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
