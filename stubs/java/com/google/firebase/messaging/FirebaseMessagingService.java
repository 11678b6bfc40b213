// Stand-in for FirebaseMessagingService: a MESSAGING_EVENT intent carries a new token (to onNewToken) or a message (to onMessageReceived).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (FirebaseMessaging.NEW_TOKEN.equals(extras.getString("message_type"))) {
            onNewToken(extras.getString("token"));
        } else {
            // Any other intent counts as a message here, where Firebase also sends deleted-message
            // and send events to their own callbacks.
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
