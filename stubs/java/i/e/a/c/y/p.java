// Stand-in for Material's snackbar manager (R8 name i.e.a.c.y.p): one snackbar shown at a time, timed out, then the next.
package i.e.a.c.y;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class p {
    private static p instance;
    public final Object a = new Object();
    public c c;
    public c d;
    public final Handler b = new Handler(Looper.getMainLooper(), msg -> {
        synchronized (a) {
            if (c == msg.obj) a(c, 2);
        }
        return true;
    });

    // A snackbar as the manager sees it: show, and dismiss with an event.
    public interface b {
        void a();

        void b(int event);
    }

    public static class c {
        final b a;
        public int b;

        public c(int duration, b callback) {
            b = duration;
            a = callback;
        }
    }

    public static p b() {
        if (instance == null) instance = new p();
        return instance;
    }

    public boolean c(b callback) {
        return c != null && c.a == callback;
    }

    public boolean d(b callback) {
        return d != null && d.a == callback;
    }

    public boolean a(c record, int event) {
        b.removeCallbacksAndMessages(record);
        record.a.b(event);
        return true;
    }

    // Durations: -2 indefinite, -1 short, 0 long, else milliseconds.
    public void g(c record) {
        if (record.b == -2) return;
        b.sendMessageDelayed(Message.obtain(b, 0, record), record.b > 0 ? record.b : record.b == 0 ? 2750 : 1500);
    }

    public void h() {
        if (d == null) return;
        c = d;
        d = null;
        c.a.a();
        g(c);
    }

    // The current snackbar's own dismissal (its action was clicked).
    public void f(b callback, int event) {
        synchronized (a) {
            if (c(callback)) a(c, event);
        }
    }

    // Told by a snackbar once it is gone: the next one shows.
    public void e(b callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                h();
            } else if (d(callback)) {
                d = null;
            }
        }
    }
}
