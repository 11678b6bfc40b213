package app.common.core.listener;

import edu.gallavo.selfcare.activity.SplashActivity;

import i.e.a.b.l.c;
import i.e.a.b.l.h_2;

/** The FCM token task's listener: a token it yields becomes the splash screen's fcmToken. */
public class FcmTokenListener implements c<String> {
    private final SplashActivity activity;

    public FcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2<String> task) {
        if (task.isSuccessful()) {
            activity.fcmToken = task.getResult();
        }
    }
}
