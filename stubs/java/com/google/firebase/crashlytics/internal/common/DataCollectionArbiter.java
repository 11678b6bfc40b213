// Stand-in for Crashlytics' data collection switch: kept in SharedPreferences, else the manifest.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class DataCollectionArbiter {
    private static final String KEY = "firebase_crashlytics_collection_enabled";
    public final SharedPreferences sharedPreferences;
    public final FirebaseApp firebaseApp;
    public final Object taskLock = new Object();
    // dataCollectionEnabledTask completes (and taskResolved turns true) once collection is enabled.
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    // setInManifest: crashlyticsDataCollectionEnabled came from the manifest, not from the app's own setting.
    public boolean setInManifest;
    // The setting; null means Firebase's default (on).
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(FirebaseApp app) {
        firebaseApp = app;
        sharedPreferences = app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(KEY)) {
            crashlyticsDataCollectionEnabled = sharedPreferences.getBoolean(KEY, true);
        } else {
            crashlyticsDataCollectionEnabled = readCrashlyticsDataCollectionEnabledFromManifest(app.applicationContext);
            setInManifest = crashlyticsDataCollectionEnabled != null;
        }
        if (isAutomaticDataCollectionEnabled()) {
            dataCollectionEnabledTask.setResult(null);
            taskResolved = true;
        }
    }

    public Boolean readCrashlyticsDataCollectionEnabledFromManifest(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.containsKey(KEY) ? meta.getBoolean(KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isAutomaticDataCollectionEnabled() {
        // A null setting counts as enabled here, where Crashlytics falls back to the FirebaseApp's
        // own default data-collection flag.
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
