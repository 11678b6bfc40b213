// Stand-in for FirebaseMessaging: e() gives this install's token, made once, kept, and handed to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import i.e.a.b.l.h_2;
import i.e.a.b.l.i_2;
import i.e.b.g_2;

public class FirebaseMessaging {
    static final String NEW_TOKEN = "new_token";
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging c() {
        return new FirebaseMessaging(g_2.b().a);
    }

    public h_2<String> e() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString("token", token).apply();
            context.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName())
                    .putExtra("message_type", NEW_TOKEN).putExtra("token", token));
        }
        i_2<String> source = new i_2<>();
        source.b(token);
        return source.a;
    }
}
