// Stand-in for AppCompat's DrawerArrowDrawable under its R8 name h.b.e.a.d.
package h.b.e.a;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class d extends DrawerArrowDrawable {
    public d(Context context) {
        super(context);
    }
}
