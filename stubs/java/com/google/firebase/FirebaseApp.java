// Stand-in for FirebaseApp: the default app, made for the running application
// (as Firebase's init provider makes it at the application's start).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final Context applicationContext;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        applicationContext = context;
        componentRuntime = new ComponentRuntime(new FirebaseCrashlytics(new CrashlyticsCore(new DataCollectionArbiter(this))));
    }

    public static FirebaseApp getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized", e);
        }
        // Unlike Firebase, which throws when the default app was never initialized, this stub
        // builds it on demand and replaces it when the running application changes.
        if (instance == null || instance.applicationContext != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    // An app stays usable while it is the default one (a new application start replaces it).
    public void checkNotDeleted() {
        if (this != instance) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
