// Stand-in for FirebaseCrashlytics (R8 name i.e.b.m.i): holds its core a.
package i.e.b.m;

import i.e.b.m.j.g.y;

public class i_2 {
    public final y a;

    public i_2(y core) {
        a = core;
    }
}
