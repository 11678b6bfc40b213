/*
 * Runs a two-step load handshake on the main thread. execute calls onStart synchronously, then
 * posts onLoaded to the context's main looper, so onLoaded always runs in a later message and
 * never inside execute itself.
 */
package app.common.core.util;

import android.content.Context;
import android.os.Handler;

/** Tells its listener that loading starts, then, from the main loop, that it may go on. */
public class ProfileLoadTask {
    public interface LoadListener {
        void onStart();

        void onLoaded();
    }

    private final Context context;
    /**
     * This must be set before execute is called; both callbacks dereference it without a null
     * check.
     */
    public LoadListener loadListener;

    public ProfileLoadTask(Context context) {
        this.context = context;
    }

    public void execute() {
        loadListener.onStart();
        // Posting, rather than calling directly, lets the UI changes from onStart be handled
        // before onLoaded runs.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadListener.onLoaded();
            }
        });
    }
}
