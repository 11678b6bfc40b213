// Stand-in for FirebaseMessaging: getToken() gives this install's token, made once, kept, and handed to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    static final String NEW_TOKEN = "new_token";
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance().applicationContext);
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        // The token is random bytes made on the device and the task is already complete, unlike
        // FirebaseMessaging, which fetches its token from Firebase's servers.
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString("token", token).apply();
            context.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName())
                    .putExtra("message_type", NEW_TOKEN).putExtra("token", token));
        }
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
