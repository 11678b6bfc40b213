// Stand-in for FirebaseMessagingService: a MESSAGING_EVENT intent carries a new token (to h) or a message (to onMessageReceived).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import i.e.b.w.f0;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(f0 message) {
    }

    public void h(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (FirebaseMessaging.NEW_TOKEN.equals(extras.getString("message_type"))) {
            h(extras.getString("token"));
        } else {
            onMessageReceived(new f0(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
