// Stand-in for Material's SnackbarManager: one snackbar shown at a time, timed out, then the next.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager {
    private static SnackbarManager instance;
    public final Object lock = new Object();
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        synchronized (lock) {
            if (currentSnackbar == msg.obj) cancelSnackbarLocked(currentSnackbar, 2);
        }
        return true;
    });

    // A snackbar as the manager sees it: show, and dismiss with an event.
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        final Callback callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.duration = duration;
            this.callback = callback;
        }
    }

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback == callback;
    }

    public boolean isNextSnackbarLocked(Callback callback) {
        return nextSnackbar != null && nextSnackbar.callback == callback;
    }

    /**
     * Always returns true and keeps a strong reference to the callback, unlike Material, which
     * holds it weakly and returns false once that callback is gone.
     */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        handler.removeCallbacksAndMessages(record);
        record.callback.dismiss(event);
        return true;
    }

    // Durations: -2 indefinite, -1 short, 0 long, else milliseconds.
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) return;
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), record.duration > 0 ? record.duration : record.duration == 0 ? 2750 : 1500);
    }

    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) return;
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        currentSnackbar.callback.show();
        scheduleTimeoutLocked(currentSnackbar);
    }

    // The current snackbar's own dismissal (its action was clicked).
    public void dismiss(Callback callback, int event) {
        // Only the current snackbar is cancelled here, while Material's dismiss also cancels a
        // queued next one.
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) cancelSnackbarLocked(currentSnackbar, event);
        }
    }

    // Told by a snackbar once it is gone: the next one shows.
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            } else if (isNextSnackbarLocked(callback)) {
                nextSnackbar = null;
            }
        }
    }
}
