// Stand-in for Play services' logger (R8 name i.e.a.b.e.n.a): a(message) logs under its tag.
package i.e.a.b.e.n;

import android.util.Log;

public class a {
    private final String tag;

    public a(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
