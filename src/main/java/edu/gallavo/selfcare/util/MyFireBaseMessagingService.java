/*
 * Turns each incoming push message into a system notification and stores each new push token.
 * onMessageReceived first makes sure the message has a string map of its data, then reads the
 * channel id, title and body from that map. It builds a high-priority notification that opens
 * SplashActivity, registers the channel on Android O and later, and posts the notification.
 * onNewToken writes the token under the key token in the private SelfCare shared preferences.
 */
package edu.gallavo.selfcare.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import edu.gallavo.selfcare.R;
import edu.gallavo.selfcare.activity.SplashActivity;

import java.util.Map;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    public SharedPreferences preferences;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> existingData = message.data;
        // Build the data map from the message bundle once, skipping reserved keys
        if (existingData == null) {
            Bundle messageBundle = message.bundle;
            ArrayMap<String, String> parsedData = new ArrayMap<>();
            for (String key : messageBundle.keySet()) {
                Object rawValue = messageBundle.get(key);
                // Non-string values are dropped, and so are keys that start with google. or gcm.
                // and the keys from, message_type and collapse_key, which leaves only the sender's
                // own payload keys.
                if (rawValue instanceof String) {
                    String value = (String) rawValue;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        parsedData.put(key, value);
                    }
                }
            }
            message.data = parsedData;
        }
        Map<String, String> data = message.data;
        String channelId = data.get("android_channel_id");
        String title = data.get("title");
        String body = data.get("body");
        // Each missing key falls back to the text Selfcare, so a message with no data still shows
        // a notification with that channel, title and text.
        if (channelId == null) {
            channelId = "Selfcare";
        }
        if (title == null) {
            title = "Selfcare";
        }
        if (body == null) {
            body = "Selfcare";
        }
        Bundle extras = new Bundle();
        // The cast keeps only the low 32 bits of the clock, which may be negative. The value
        // serves as both the PendingIntent request code and the notification id, so messages that
        // arrive in different milliseconds get separate notifications instead of replacing one
        // another.
        int currentTimeMillis = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activity = PendingIntent.getActivity(this, currentTimeMillis, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The values are milliseconds, starting with a delay and then alternating on and off: wait
        // 100, vibrate 200, pause 300, and so on.
        builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        builder.setContentIntent(activity);
        builder.setSubText("Selfcare");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_round));
        builder.setColor(Color.parseColor("#2c476d"));
        // The red light stays on for 1000 ms, then off for 300 ms.
        builder.setLights(Color.RED, 1000, 300);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setChannelId(channelId);
        Notification notification = builder.build();
        NotificationManager notificationManager;
        // From API 26 a notification posts only to a channel that exists, so the channel with the
        // same id is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Selfcare", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Selfcare Notifications");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setLightColor(Color.parseColor("#2c476d"));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager = getSystemService(NotificationManager.class);
            // With no notification manager the method returns and the message is dropped without
            // notice.
            if (notificationManager == null) {
                return;
            }
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
        }
        notificationManager.notify(currentTimeMillis, notification);
    }

    @Override
    public void onNewToken(String token) {
        // MODE_PRIVATE keeps the file to this app; apply writes asynchronously, so the new value
        // is visible in memory at once but may reach disk later.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("SelfCare", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        sharedPreferences.edit().putString("token", token).apply();
    }
}
