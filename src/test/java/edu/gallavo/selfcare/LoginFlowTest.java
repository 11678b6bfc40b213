/*
 * Drives login end to end on top of the EndToEndTest helpers, whose shared log and screens carry
 * state from one step to the next. The first test walks the password screen through a wrong
 * password, an unknown user and a correct login that opens a second MainActivity in OTP mode. The
 * second test starts from that OTP screen. It rejects a wrong code, lets the three-minute
 * countdown run out, resends, and signs in with the newest code to reach Home.
 */
package edu.gallavo.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import edu.gallavo.selfcare.activity.Home;
import edu.gallavo.selfcare.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;

public class LoginFlowTest extends EndToEndTest {

    @Test
    public void passwordLoginTellsWrongPasswordAndUnknownUserThenAsksForOtp() {
        signIn("asha.raman@example.edu");
        MainActivity login = open(MainActivity.class);
        // The same user id with a bad password must surface as a field error on the password
        // layout, while an unknown user further down surfaces in the general error text instead.
        click(login, "E1001", "wrong");
        await(() -> login.pwdLayout.getError() != null);
        assertEquals("Invalid Password", login.pwdLayout.getError().toString());

        click(login, "nobody", "Asha@2024");
        await(() -> text(login.errorText).equals("Invalid User"));

        // The id is typed in lower case on purpose: the OTP screen below must still hold it as
        // E1001 in its model.
        click(login, "e1001", "Asha@2024");
        // A correct password opens a fresh MainActivity, so the OTP checks run on this new
        // instance, not on login.
        MainActivity otpScreen = open(MainActivity.class);
        assertEquals(1, otpScreen.mode);
        assertEquals("E1001", otpScreen.loginModel.userId);
        assertEquals(View.VISIBLE, otpScreen.otpLayout.getVisibility());
        // The pattern accepts 02:00 through 03:59, so the check holds however much simulated time
        // passed since the countdown began.
        assertTrue(text(otpScreen.timerText).matches("0[23]:\\d\\d"));
    }

    @Test
    public void otpLoginTellsWrongOtpResendsAndGoesHome() {
        MainActivity otpScreen = passwordLogin("asha.raman@example.edu", "E1001", "Asha@2024");
        String first = lastOtp("E1001");
        // Picks a code that surely differs from the one sent: 000000 unless the real code is
        // 000000, then 111111.
        otpScreen.otpInput.setText(first.equals("000000") ? "111111" : "000000");
        otpScreen.signInButton.performClick();
        await(() -> text(otpScreen.errorText).equals("Invalid OTP"));

        // Calls the activity's request path with 3 directly, then waits until the error is cleared
        // and the progress bar is gone, so the resend steps start from an idle screen.
        otpScreen.callApi(3);
        await(() -> text(otpScreen.errorText).isEmpty() && otpScreen.progressBar.getVisibility() == View.GONE);

        // 181 simulated seconds is one past the countdown MainActivityTest measures (60 + 121
        // reaching 00:00), which is what makes the resend button appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(View.VISIBLE, otpScreen.resendButton.getVisibility());
        otpScreen.resendButton.performClick();
        // Splitting on the marker gives three pieces only once it occurs twice with text after
        // each, meaning the first OTP and the resent one are both in the log.
        await(() -> log.toString().split("OTP for E1001").length == 3 && !text(otpScreen.timerText).equals("00:00"));
        assertEquals(View.GONE, otpScreen.resendButton.getVisibility());
        assertTrue(text(otpScreen.timerText).matches("0[23]:\\d\\d"));

        // lastOtp now returns the resent code, which is the one that should be accepted.
        otpScreen.otpInput.setText(lastOtp("E1001"));
        otpScreen.signInButton.performClick();
        Home home = open(Home.class);
        assertEquals("E1001", home.model.userId);
        assertNotEquals("", home.model.redirectUrl);
    }
}
