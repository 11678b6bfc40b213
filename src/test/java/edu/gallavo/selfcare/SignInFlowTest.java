/*
 * Follows what splash sign-in leads to for each kind of account, using the EndToEndTest helpers
 * and their shared log. A new device lands on password login in mode 0, and a device already
 * verified goes straight to Home. With no account the splash offers sign-in again without calling
 * the server. An unregistered account shows the server's message, and an unreadable server answer
 * shows the error dialog.
 */
package edu.gallavo.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import edu.gallavo.selfcare.activity.Home;
import edu.gallavo.selfcare.activity.MainActivity;
import edu.gallavo.selfcare.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInFlowTest extends EndToEndTest {

    @Test
    public void newDeviceGoesToPasswordLogin() {
        signIn("asha.raman@example.edu");
        MainActivity login = open(MainActivity.class);
        assertEquals(0, login.mode);
        assertEquals("SIGN IN", login.signInButton.getText().toString());
    }

    @Test
    public void verifiedDeviceGoesStraightHome() {
        // Running a full verified login first is what makes the second sign-in skip the password
        // screen.
        verifiedHome("vikram.das@example.edu", "E1002", "Vikram#55");
        signIn("vikram.das@example.edu");
        assertEquals("E1002", open(Home.class).model.userId);
    }

    @Test
    public void noGoogleAccountOffersSignInAgain() {
        // A null account models sign-in returning nothing, so the splash must fall back rather
        // than send a request.
        SplashActivity splash = signIn(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.signInButton.getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        // The log never names mobileAppLoginScreen, so no login request reached the server.
        assertFalse(log.toString().contains("mobileAppLoginScreen"));
    }

    @Test
    public void unknownAccountIsToldTheServersMessage() {
        signIn("stranger@example.com");
        await(() -> "This account is not registered".equals(latestToast()));
    }

    @Test
    public void unreadableAnswerShowsTheErrorDialog() throws Exception {
        // The server returned here is stopped in finally whatever the assertions do, so it cannot
        // answer requests in later tests.
        HttpServer plain = serveUnreadableAnswers();
        try {
            SplashActivity splash = signIn("asha.raman@example.edu");
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Something went wrong! Try again.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Pressing the dialog's positive button must bring the splash back to a state where
            // sign-in can be retried.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, splash.signInButton.getVisibility());
        } finally {
            plain.stop(0);
        }
    }
}
