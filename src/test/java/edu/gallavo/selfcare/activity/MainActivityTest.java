/*
 * Checks MainActivity on its own, with no server, by starting it with a LoginModel that only sets
 * loginMode. In password mode (0) an empty name field is reported and no request starts. In OTP
 * mode (1) submit enables only at six digits, and a countdown of about three minutes runs down on
 * the simulated clock before the resend button shows.
 */
package edu.gallavo.selfcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import edu.gallavo.selfcare.model.LoginModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static so other tests in the package can open the screen in a chosen mode; the model travels
     * in the "model" extra that MainActivity reads.
     */
    static MainActivity launch(int mode) {
        SplashActivityTest.installFromPlayStore(RuntimeEnvironment.getApplication());
        LoginModel model = new LoginModel();
        model.loginMode = mode;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void emptyNameOrPasswordShowsFieldErrorsAndSendsNothing() {
        MainActivity activity = launch(0);
        // Only the password is filled, so the empty name is the single validation failure.
        activity.pwdInput.setText("secret");
        activity.signInButton.performClick();
        assertEquals("Name field is required.", activity.userLayout.getError().toString());
        assertFalse(activity.pwdLayout.isErrorEnabled());
        // The progress bar staying gone shows that validation stopped the request before anything
        // was sent.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void otpModeEnablesSubmitAtSixDigitsAndCountsDownToResend() {
        MainActivity activity = launch(1);
        assertFalse(activity.signInButton.isEnabled());
        // Five digits must still leave submit disabled; the boundary is exactly six.
        activity.otpInput.setText("12345");
        assertFalse(activity.signInButton.isEnabled());
        activity.otpInput.setText("123456");
        assertTrue(activity.signInButton.isEnabled());

        assertEquals(View.GONE, activity.resendButton.getVisibility());
        // After 60 of roughly 180 seconds the display must have dropped below 02:01 while still
        // reading as a 0m:ss value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.timerText.getText().toString().startsWith("0"));
        assertTrue(activity.timerText.getText().toString().compareTo("02:01") < 0);
        // 60 + 121 = 181 seconds passes the end of the countdown, so the timer shows 00:00 and
        // resend appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("00:00", activity.timerText.getText().toString());
        assertEquals(View.VISIBLE, activity.resendButton.getVisibility());
    }
}
