/*
 * Receives the result of the messaging token task and copies a successful result into
 * SplashActivity's public fcmToken field, where later requests can read it.
 */
package app.common.core.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import edu.gallavo.selfcare.activity.SplashActivity;

/** The FCM token task's listener: a token it yields becomes the splash screen's fcmToken. */
public class FcmTokenListener implements OnCompleteListener<String> {
    private final SplashActivity activity;

    public FcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed or cancelled task leaves fcmToken as it was, so any earlier value stays.
        if (task.isSuccessful()) {
            activity.fcmToken = task.getResult();
        }
    }
}
