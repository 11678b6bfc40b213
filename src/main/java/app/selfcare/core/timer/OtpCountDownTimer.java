/*
 * Counts down the OTP's validity on MainActivity. Each tick writes the remaining time as minutes
 * and seconds into timerText. When the count ends, the text is set to zero and resendButton is
 * made visible.
 */
package app.selfcare.core.timer;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;

import edu.gallavo.selfcare.activity.MainActivity;

/** Shows the OTP's time left; when it runs out, Resend shows. */
public class OtpCountDownTimer extends CountDownTimer {
    private final MainActivity activity;

    public OtpCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are taken by integer division, so 125400 ms gives 125 s, which shows as
        // "02:05".
        long seconds = millisUntilFinished / 1000;
        activity.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // This is set explicitly because the last onTick can still show a second or more before
        // onFinish runs.
        activity.timerText.setText("00:00");
        activity.resendButton.setVisibility(View.VISIBLE);
    }
}
