// Stand-in for Crashlytics' data collection switch (R8 name i.e.b.m.j.g.e0): kept in SharedPreferences, else the manifest.
package i.e.b.m.j.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import i.e.b.g_2;

public class e0 {
    private static final String KEY = "firebase_crashlytics_collection_enabled";
    public final SharedPreferences a;
    public final g_2 b_3;
    public final Object c = new Object();
    // d completes (and e turns true) once collection is enabled.
    public i.e.a.b.l.i_2<Void> d = new i.e.a.b.l.i_2<>();
    public boolean e;
    // f: g came from the manifest, not from the app's own setting.
    public boolean f;
    // g: the setting; null means Firebase's default (on).
    public Boolean g;

    public e0(g_2 app) {
        b_3 = app;
        a = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (a.contains(KEY)) {
            g = a.getBoolean(KEY, true);
        } else {
            g = a(app.a);
            f = g != null;
        }
        if (b()) {
            d.b(null);
            e = true;
        }
    }

    public Boolean a(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.containsKey(KEY) ? meta.getBoolean(KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean b() {
        return g == null || g;
    }
}
