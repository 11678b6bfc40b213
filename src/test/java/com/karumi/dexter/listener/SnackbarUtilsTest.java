/*
 * Checks SnackbarUtils.show under Robolectric in two hosts. With a CoordinatorLayout, an
 * indefinite bar stays until its action is clicked. With the activity's content frame, a short bar
 * times out. The shared seen array records callback counts and the dismiss event, and show asserts
 * the bar's text and action before returning its content layout. A view with no parent must be
 * rejected.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The dismiss slot starts at -1, which is no real dismiss event, so a missing dismiss is never
     * mistaken for one.
     */
    private final int[] seen = {0, -1, 0}; // shown, dismiss event, action clicks
    private final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        public void onShown(Snackbar bar) {
            seen[0]++;
        }

        public void onDismissed(Snackbar bar, int event) {
            seen[1] = event;
        }
    };

    private SnackbarContentLayout show(ViewGroup parent, View from, int duration) {
        SnackbarUtils.show(from, "Saved", duration, "Undo", v -> seen[2]++, callback);
        // Idling runs the posted show step and its animation, so onShown has fired before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen[0]);
        // The bar is added as the parent's last child, and its first child is the content layout
        // holding the message and the action.
        View bar = parent.getChildAt(parent.getChildCount() - 1);
        SnackbarContentLayout content = (SnackbarContentLayout) ((ViewGroup) bar).getChildAt(0);
        assertEquals("Saved", content.getMessageView().getText().toString());
        assertEquals("Undo", content.getActionView().getText().toString());
        assertEquals(View.VISIBLE, content.getActionView().getVisibility());
        return content;
    }

    @Test
    public void showsInCoordinatorLayoutAndActionDismisses() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        View child = new View(activity);
        coordinator.addView(child);
        activity.setContentView(coordinator);
        // -2 is Snackbar.LENGTH_INDEFINITE, so only the action click can dismiss the bar here.
        show(coordinator, child, -2).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen[2]);
        // 1 is DISMISS_EVENT_ACTION. The child count going back to 1 shows that the bar view was
        // removed after its dismiss animation.
        assertEquals(1, seen[1]);
        assertEquals(1, coordinator.getChildCount());
    }

    @Test
    public void showsInContentFrameAndTimesOut() {
        View view = new View(activity);
        activity.setContentView(view);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // -1 is Snackbar.LENGTH_SHORT, and the 1500 ms idle lets that timeout pass.
        show(content, view, -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 2 is DISMISS_EVENT_TIMEOUT.
        assertEquals(2, seen[1]);
        assertEquals(1, content.getChildCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void failsWithoutParent() {
        // The view is never attached, so there is no parent for the bar to go in.
        SnackbarUtils.show(new View(activity), "x", -1, null, null, null);
    }
}
