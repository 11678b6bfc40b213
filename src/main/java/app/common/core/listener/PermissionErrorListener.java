/*
 * Reports a Dexter permission request failure to the user as a short toast on the splash screen.
 */
package app.common.core.listener;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import edu.gallavo.selfcare.activity.SplashActivity;

public class PermissionErrorListener implements PermissionRequestErrorListener {
    private final SplashActivity activity;

    public PermissionErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // The error is joined to the text through its own string form.
        Toast.makeText(activity, "Permission error: " + error, Toast.LENGTH_SHORT).show();
    }
}
