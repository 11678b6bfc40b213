/*
 * Drives MyFireBaseMessagingService directly with RemoteMessage objects built from bundles and
 * reads back what it posted through the notification manager. A data message becomes one
 * notification with its title and body on the Selfcare channel, and reserved keys are removed from
 * the message's data. Two notifications posted at different times must each still open the app
 * after the other was tapped. A new token is saved to preferences.
 */
package edu.gallavo.selfcare.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MyFireBaseMessagingServiceTest {

    @Test
    public void dataMessagePostsNotificationWithoutReservedKeys() {
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Leave approved");
        bundle.putString("body", "Your leave on Monday is approved");
        bundle.putString("from", "sender");
        bundle.putString("google.message_id", "m1");
        // The bundle mixes app data with two reserved keys, from and google.message_id, which the
        // handler must drop.
        RemoteMessage message = new RemoteMessage(bundle);
        service.onMessageReceived(message);

        // The test reads the message's data map directly after handling, so removal must happen on
        // this same message object.
        assertFalse(message.data.containsKey("from"));
        assertFalse(message.data.containsKey("google.message_id"));
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Leave approved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your leave on Monday is approved",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Selfcare", notification.getChannelId());
        // The channel must also exist under the Selfcare id with that name, not just be named on
        // the notification.
        assertEquals("Selfcare", manager.getNotificationChannel("Selfcare").getName().toString());
    }

    @Test
    public void eachNotificationStillOpensTheAppAfterAnotherWasTapped() throws Exception {
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        // An empty bundle still produces a notification, so both messages below post one each.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        // Moves the clock on so the two messages are handled at different times.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        posted.get(0).contentIntent.send();
        // PendingIntent.send throws CanceledException for a cancelled intent, so the test passes
        // only if tapping the first leaves the second usable.
        posted.get(1).contentIntent.send();
    }

    @Test
    public void newTokenIsStored() {
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        // The token goes under key token in the SelfCare preferences file, read back here with an
        // empty default.
        assertEquals("token-1", service.getSharedPreferences("SelfCare", 0).getString("token", ""));
    }
}
