// Stand-in for AndroidX ContextCompat under its R8 name h.h.c.a: b(context, colorRes) is getColor.
package h.h.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
