/*
 * Gathers static helpers shared by the screens. There is one lazily built HTTP client for the
 * backend, checks on the install source, hooking frameworks, root and connectivity, a plain OK
 * dialog, and a JSON string reader. Apart from the client, none of them keeps state between calls.
 */
package edu.gallavo.selfcare.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import edu.gallavo.selfcare.constants.ApiConstants;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppUtils {
    /**
     * These are places where an su binary is commonly found; finding any one of them counts as
     * rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};
    /**
     * Each name is a class that is loadable only when the matching hooking framework is present.
     */
    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"};

    private static Retrofit apiClient;

    /** The HTTP client for the backend at {@link ApiConstants#BASE_URL}: answers as strings, on the main thread; made once. */
    public static synchronized Retrofit getApiClient() {
        // The method is synchronized so that concurrent first callers cannot build two clients;
        // every later call returns the same instance.
        if (apiClient == null) {
            apiClient = new Retrofit.Builder().baseUrl(ApiConstants.BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return apiClient;
    }

    public static boolean isInstalledFromPlayStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The installer name can be null, for example for a sideloaded package; equals on the
        // constant then returns false instead of throwing.
        return "com.android.vending".equals(installer);
    }

    /** True when a hooking framework is loaded into the process. */
    public static boolean isTampered() {
        for (String name : HOOK_CLASSES) {
            try {
                // A successful lookup is enough to report tampering; the loaded class itself is
                // not used.
                Class.forName(name);
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, hence the guard before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        // A null button listener still closes the dialog on OK, because AlertDialog buttons
        // dismiss by default.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /** The key's value, or "" when the key is absent. */
    public static String getJsonString(JSONObject json, String key) {
        return json.optString(key, "");
    }
}
