/*
 * Opens Home with a LoginModel whose expiry has passed or is blank and checks that Home
 * immediately starts SplashActivity instead of staying open.
 */
package edu.gallavo.selfcare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import edu.gallavo.selfcare.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void assertBackToSplash(String expiryTime) {
        // The installer is set first so that the splash-side store check does not interfere with
        // the activity started next.
        SplashActivityTest.installFromPlayStore(app);
        LoginModel model = new LoginModel();
        model.userId = "E1001";
        model.expiryTime = expiryTime;
        Robolectric.buildActivity(Home.class, new Intent(app, Home.class).putExtra("model", model)).setup();
        // getNextStartedActivity returns null if Home started nothing, which would fail here with
        // a NullPointerException rather than an assertion message.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredSessionGoesBackToSplash() {
        // The expiry is compared in whole seconds: current milliseconds divided by 1000, less 60,
        // is a session that ended a minute ago.
        assertBackToSplash(Long.toString(System.currentTimeMillis() / 1000 - 60));
    }

    @Test
    public void missingExpiryCountsAsExpired() {
        assertBackToSplash("");
    }
}
