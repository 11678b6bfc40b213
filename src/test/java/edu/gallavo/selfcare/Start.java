/*
 * Runs the Launch test through JUnitCore from a plain main, so Robolectric hosts the launcher
 * outside any test suite, and turns the result into exit code 0 on success or 1 on failure. Launch
 * starts BackendServer logging to standard output and lets two simulated seconds pass on the main
 * looper. It then draws the window into a bitmap, prints visible text depth first, overlays the
 * latest showing dialog centred on the screen and writes the PNG. The server is stopped in finally
 * even when drawing or writing fails.
 */
package edu.gallavo.selfcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import edu.gallavo.selfcare.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in, launches the launcher activity under Robolectric as its host, prints
 * what the screen shows and saves it to target/screen.png. It sets nothing up: the app's checks apply.
 */
public class Start {
    public static void main(String[] args) {
        // Set before runClasses so the Robolectric runner already sees it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes Canvas drawing produce real pixels; without it the saved image
     * would not show the rendered screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            BackendServer server = BackendServer.start(System.out);
            try {
                Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // Runs every main-looper task due within two simulated seconds, so delayed splash
                // steps have happened before the screen is captured.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                View screen = activity.getWindow().getDecorView();
                // Bitmap.createBitmap rejects a zero width or height, so this needs the decor view
                // already laid out by setup().
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                screen.draw(canvas);
                System.out.println("Screen: " + activity.getClass().getSimpleName());
                print(screen);
                // The latest dialog may already be dismissed, which is why isShowing is checked
                // before drawing it over the screen.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    View window = dialog.getWindow().getDecorView();
                    System.out.println("Dialog:");
                    print(window);
                    // Centres the dialog on the screen: a 400x200 dialog over a 480x800 screen is
                    // drawn at offset (40, 300).
                    canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                }
                // FileOutputStream fails if the target directory does not exist, so the run must
                // start where target/ is present.
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved target/screen.png");
            } finally {
                server.stop();
            }
        }

        /**
         * Hidden views are skipped together with their whole subtree, and any TextView with text
         * is printed with a two-space indent; since buttons are TextViews, their labels are
         * printed too.
         */
        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
