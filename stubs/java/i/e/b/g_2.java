// Stand-in for FirebaseApp (R8 name i.e.b.g): the default app, made for the running application
// (as Firebase's init provider makes it at the application's start).
package i.e.b;

import android.content.Context;

import i.e.b.k.n;
import i.e.b.m.j.g.e0;
import i.e.b.m.j.g.y;

public class g_2 {
    private static g_2 instance;
    public final Context a;
    public final n d;

    private g_2(Context context) {
        a = context;
        d = new n(new i.e.b.m.i_2(new y(new e0(this))));
    }

    public static g_2 b() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized", e);
        }
        if (instance == null || instance.a != application) {
            instance = new g_2(application);
        }
        return instance;
    }

    // An app stays usable while it is the default one (a new application start replaces it).
    public void a() {
        if (this != instance) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
