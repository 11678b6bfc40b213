/*
 * Adds nothing to FcmTokenListener, so a successful token task also sets the splash screen's
 * fcmToken.
 */
package app.common.core.listener;

import edu.gallavo.selfcare.activity.SplashActivity;

/** The same token listener, asked again right after sign-in. */
public class FcmTokenIdListener extends FcmTokenListener {
    public FcmTokenIdListener(SplashActivity activity) {
        super(activity);
    }
}
