/*
 * Adapts ProfileLoadTask's two callbacks to SplashActivity. onStart shows the screen's progressBar
 * at once. onLoaded, which the task posts to the main loop, then asks the activity to send its
 * auth request.
 */
package app.common.core.listener;

import android.view.View;

import app.common.core.util.ProfileLoadTask;

import edu.gallavo.selfcare.activity.SplashActivity;

/** After sign-in: shows the progress, then sends the login screen's request. */
public class AttendanceListener implements ProfileLoadTask.LoadListener {
    private final SplashActivity activity;

    public AttendanceListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded() {
        activity.sendAuthRequest();
    }
}
