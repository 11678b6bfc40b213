// Stand-in for NotificationCompat.Builder under its R8 name h.h.b.m_2: a() hands everything on to the real builder.
package h.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class m_2 {
    public final Notification s = new Notification();
    public PendingIntent f;
    public CharSequence h_3;
    public int o;
    public int p_2;
    public int j;
    public String q;
    private final NotificationCompat.Builder builder;

    public m_2(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
        q = channelId;
    }

    // Cuts texts to 5120 characters.
    public static CharSequence b(CharSequence text) {
        return text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void e(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void d(CharSequence text) {
        builder.setContentText(text);
    }

    public void c(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void i(Uri sound) {
        builder.setSound(sound);
    }

    public void g(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
    }

    public void h(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
    }

    public void f(int defaults) {
        builder.setDefaults(defaults);
    }

    public void j(l_2 style) {
        builder.setStyle(style);
    }

    public Notification a() {
        return builder.setContentIntent(f).setSubText(h_3).setColor(o).setVisibility(p_2).setPriority(j)
                .setChannelId(q).setSmallIcon(s.icon).setVibrate(s.vibrate).build();
    }
}
