// Stand-in for ActivityCompat.OnRequestPermissionsResultCallback under its R8 name h.h.b.b.a.
package h.h.b.b;

import androidx.core.app.ActivityCompat;

public interface a extends ActivityCompat.OnRequestPermissionsResultCallback {
}
