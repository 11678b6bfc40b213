/*
 * Launches SplashActivity under Robolectric and checks each gate it applies in turn. Without a
 * store installer it shows the download alert, a test-keys build gets the rooted-device toast, and
 * no active network gets the network toast. It then asks for storage through Dexter and shows
 * sign-in only when both permissions are granted. Dexter's activity is started by the splash; the
 * tests build it from that intent and feed it a permission result. Dexter's static instance is
 * cleared after each test so the next launch creates its own.
 */
package edu.gallavo.selfcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import edu.gallavo.selfcare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both storage permissions in the order Dexter's activity is answered; the results arrays
     * below pair with them by index.
     */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Dexter keeps its instance in a static field across tests. */
    @After
    public void resetDexter() throws Exception {
        // getDeclaredField throws if the library has no field by this name, failing teardown
        // rather than letting state leak silently.
        java.lang.reflect.Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void installFromPlayStore(Application app) {
        // Every test that must pass the installer check calls this first; without it the splash
        // stops at the download alert as in notFromPlayStoreShowsTheAlert.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks posted during setup, so toasts, dialogs and the permission
        // request have happened before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void notFromPlayStoreShowsTheAlert() {
        // No installer is set, so the first gate fails and its alert is the latest dialog.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Download This Mobile Application from Play Store", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void rootedDeviceIsTold() {
        installFromPlayStore(app);
        // The build tags are what mark the device as rooted in this test.
        ShadowBuild.setTags("test-keys");
        launch();
        assertEquals("Application will not function for Rooted device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkIsTold() {
        installFromPlayStore(app);
        // A null active network is how the no-network case is produced.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        assertEquals("Check Your Network Connection!..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageIsToldAndSignInStaysHidden() {
        installFromPlayStore(app);
        SplashActivity activity = launch();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One denial out of two results is enough for the denial toast and to keep sign-in hidden.
        dexter.onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please allow the permissions to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.signInButton.getVisibility());
    }

    @Test
    public void fromPlayStoreAsksForStorageThenShowsSignIn() {
        installFromPlayStore(app);
        SplashActivity activity = launch();
        // Launch must also have enabled crash collection in its preferences and obtained a
        // messaging token.
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getBoolean("firebase_crashlytics_collection_enabled", false));
        assertFalse(activity.fcmToken.isEmpty());
        // Sign-in stays hidden until the storage request is answered.
        assertEquals(View.GONE, activity.signInButton.getVisibility());

        // The splash's next started activity must be Dexter's, which shows the permission request
        // is made.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), asked.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        dexter.onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());
        // The sign-in button is a view group; its label is the first TextView child. If there is
        // none, label stays null and the check below fails with a NullPointerException.
        TextView label = null;
        for (int i = 0; i < activity.signInButton.getChildCount() && label == null; i++) {
            if (activity.signInButton.getChildAt(i) instanceof TextView) {
                label = (TextView) activity.signInButton.getChildAt(i);
            }
        }
        assertEquals(activity.getString(R.string.sign_in_title), label.getText().toString());
    }
}
