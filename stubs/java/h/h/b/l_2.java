// Stand-in for NotificationCompat.BigTextStyle under its R8 name h.h.b.l_2: b(text) sets the big text.
package h.h.b;

import androidx.core.app.NotificationCompat;

public class l_2 extends NotificationCompat.BigTextStyle {
    public void b(CharSequence text) {
        bigText(text);
    }
}
