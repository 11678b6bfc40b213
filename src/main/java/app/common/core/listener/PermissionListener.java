/*
 * Handles the outcome of the multi-permission request made from SplashActivity. Only a report in
 * which every requested permission was granted moves the screen on to sign-in; any denial leaves
 * the user on the splash screen with a toast. Rationale requests are never shown to the user.
 */
package app.common.core.listener;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import edu.gallavo.selfcare.activity.SplashActivity;

/** Once the storage permissions are granted the sign-in button shows; otherwise the user is told. */
public class PermissionListener implements MultiplePermissionsListener {
    private final SplashActivity activity;

    public PermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // This is the same call the error dialog's OK makes: with a null account, the splash
            // screen returns to offering sign-in.
            activity.handleSignInAccount(null);
        } else {
            // No further step follows here, so the user stays on the splash screen until the
            // permission request is run again.
            Toast.makeText(activity, "Please allow the permissions to continue.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without showing a rationale lets the system permission dialog appear straight
        // away.
        token.continuePermissionRequest();
    }
}
