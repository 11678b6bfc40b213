/*
 * Provides the base for Robolectric end-to-end tests that drive real activities against
 * BackendServer on the port of ApiConstants.BASE_URL. Before each test, the server's output is
 * captured in log, the app is marked as installed from the Play Store, and storage permissions are
 * granted so the splash screen goes straight to sign-in. After each test, the server is stopped
 * and Dexter is reset. Helpers chain the screens: signIn, then open for each activity started,
 * then the password and OTP steps, using await to pump the main looper while network answers
 * arrive.
 */
package edu.gallavo.selfcare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sun.net.httpserver.HttpServer;

import edu.gallavo.selfcare.activity.Home;
import edu.gallavo.selfcare.activity.MainActivity;
import edu.gallavo.selfcare.activity.SplashActivity;
import edu.gallavo.selfcare.activity.SplashActivityTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Drives the app against the backend stand-in as a user would; the installer is set to the Play Store. */
@RunWith(RobolectricTestRunner.class)
public abstract class EndToEndTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final ByteArrayOutputStream log = new ByteArrayOutputStream();
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(new PrintStream(log, true));
        SplashActivityTest.installFromPlayStore(app);
        shadowOf(app).grantPermissions(SplashActivityTest.STORAGE);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        new SplashActivityTest().resetDexter();
    }

    /** Runs the main loop until the condition holds (answers come from the network thread). */
    protected static void await(BooleanSupplier condition) {
        // The loop gives up after 10 seconds. Each pass idles the main looper to run posted
        // callbacks, then sleeps briefly so the network and server threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected Intent awaitStarted(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        // Each call consumes one started-activity intent, so the order of calls must follow the
        // order in which screens are started.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // The activity is built from the intent the app actually sent, so its extras, such as the
        // login model, reach the new screen.
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** Starts the app and signs in with the device's Google account (if any), answered by the sign-in screen. */
    protected SplashActivity signIn(String email) {
        if (email != null) {
            shadowOf(AccountManager.get(app)).addAccount(new Account(email, "com.google"));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the permission check's callback run, which is what makes the sign-in button
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.signInButton.getVisibility());
        splash.signInButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        // The same start is also recorded at the application level. Draining it here keeps the
        // next awaitStarted from returning the sign-in request instead of the following screen.
        shadowOf(app).getNextStartedActivity(); // the same start, as the application saw it
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        // The sign-in activity's result is fed back to the splash screen as if it had finished,
        // which continues the splash flow.
        shadowOf(splash).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        return splash;
    }

    /** Stops the backend and answers every request with a plain page in its place. */
    protected HttpServer serveUnreadableAnswers() throws Exception {
        // The backend must stop first to free its port for the new server. The caller must stop
        // the returned server.
        server.stop();
        HttpServer plain = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        plain.createContext("/", exchange -> {
            // The 200 status with an HTML body means the request succeeds, but the app cannot read
            // the answer.
            byte[] page = "<html>Down for maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        plain.start();
        return plain;
    }

    protected String lastOtp(String employee) {
        // The backend logs every OTP it issues, so the last match is the newest one after resends;
        // the result is null when none was logged.
        Matcher otp = Pattern.compile("OTP for " + employee + ": (\\d{6})").matcher(log.toString());
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        return last;
    }

    protected static void click(MainActivity screen, String user, String password) {
        screen.userInput.setText(user);
        screen.pwdInput.setText(password);
        screen.signInButton.performClick();
    }

    /** Password, then OTP: returns the OTP screen after the right password. */
    protected MainActivity passwordLogin(String email, String user, String password) {
        signIn(email);
        // The first MainActivity asks for the password. A right password starts MainActivity again
        // for the OTP, which the second open picks up.
        click(open(MainActivity.class), user, password);
        return open(MainActivity.class);
    }

    /** A first sign-in on this device, through password and OTP, to Home. */
    protected Home verifiedHome(String email, String user, String password) {
        MainActivity otpScreen = passwordLogin(email, user, password);
        otpScreen.otpInput.setText(lastOtp(user));
        otpScreen.signInButton.performClick();
        return open(Home.class);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static TextView findText(View view, String text) {
        // The search is depth-first and matches by prefix, so text with a count suffix, such as
        // "Logout", is still found; the first match in child order wins.
        if (view instanceof TextView && text(((TextView) view)).startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
