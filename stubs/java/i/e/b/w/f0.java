// Stand-in for RemoteMessage (R8 name i.e.b.w.f0): the message's bundle Z; a0 its data map, filled by the reader.
package i.e.b.w;

import android.os.Bundle;

import java.util.Map;

public class f0 {
    public final Bundle Z;
    public Map<String, String> a0;

    public f0(Bundle bundle) {
        Z = bundle;
    }
}
