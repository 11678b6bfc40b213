package edu.gallavo.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import edu.gallavo.selfcare.activity.Home;
import edu.gallavo.selfcare.activity.MainActivity;
import edu.gallavo.selfcare.activity.SplashActivity;
import edu.gallavo.selfcare.adapter.AttendanceAdapter;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs Home through a full first-time sign-in, then checks the profile, the day's punch times, the
 * attendance calendar and the menu counts. It also covers pull to refresh, failing or unreadable
 * server answers, opening and closing the drawer, logout back to the splash screen, the back key
 * and lost connectivity.
 */
public class HomeFlowTest extends EndToEndTest {

    private Home home() {
        Home home = verifiedHome("asha.raman@example.edu", "E1001", "Asha@2024");
        // The scroll view becoming visible is the signal that the load answer has been applied.
        await(() -> home.scrollView.getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void showsProfileDayCalendarAndMenuCounts() {
        Home home = home();
        assertEquals("Asha Raman\nAssociate Professor - E1001", text(home.profileName));
        Drawable placeholder = ContextCompat.getDrawable(home, R.drawable.user_img);
        // Comparing constant states tells the downloaded bitmap apart from the placeholder, which
        // may also be a BitmapDrawable.
        await(() -> home.profileImage.getDrawable() instanceof BitmapDrawable
                && home.profileImage.getDrawable().getConstantState() != placeholder.getConstantState());
        assertEquals("Date : " + new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), text(home.dateView));
        assertTrue(text(home.inView).startsWith("Punch In : "));
        assertTrue(text(home.outView).startsWith("Punch Out : "));
        assertTrue(text(home.durationView).startsWith("Duration : "));
        assertEquals(View.VISIBLE, home.headlineView.getVisibility());
        assertEquals(View.VISIBLE, home.noteView.getVisibility());
        assertEquals(View.VISIBLE, home.attendanceCard.getVisibility());
        assertEquals(home.dates.size(), home.recycler.getAdapter().getItemCount());
        // leave on the 3rd and 18th: one of them is no weekly off
        int day = home.shiftList.get(2).status.equals("L") ? 3 : 18;
        assertEquals("L", home.shiftList.get(day - 1).status);
        int leaveDay = home.dates.indexOf(Integer.toString(day));
        // Scrolling first makes sure the cell is laid out; otherwise findViewByPosition can return
        // null.
        home.recycler.scrollToPosition(leaveDay);
        View cell = home.recycler.getLayoutManager().findViewByPosition(leaveDay);
        assertEquals(AttendanceAdapter.statusColor("L"), ((ColorDrawable) cell.getBackground()).getColor());

        Menu menu = home.navigationView.getMenu();
        assertEquals("Leave Approval (2)", menu.findItem(R.id.nav_leave_approve).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_workload).isVisible());
        assertTrue(menu.findItem(R.id.nav_proctor_approve).isVisible());
        assertEquals(2, home.prefs.getInt("leaveApproval", 0));
        // The title is overwritten by hand so that the pause and resume cycle has to rebuild it
        // from the saved leaveApproval count.
        menu.findItem(R.id.nav_leave_approve).setTitle("Leave Approval");
        home.onPause();
        home.onResume();
        assertEquals("Leave Approval (2)", menu.findItem(R.id.nav_leave_approve).getTitle().toString());
    }

    @Test
    public void errorAnswerShowsTheInfoLineInsteadOfTheCard() {
        Home home = verifiedHome("meera.iyer@example.edu", "E1003", "Meera!77");
        await(() -> home.infoView.getVisibility() == View.VISIBLE);
        assertEquals("No attendance records found for E1003", text(home.infoView));
        assertEquals(View.GONE, home.attendanceCard.getVisibility());
        assertEquals(View.GONE, home.inView.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        Home home = home();
        int days = home.shiftList.size();
        pullToRefresh(home);
        // Splitting on the action text yields 3 pieces when it was logged twice, once for the
        // first load and once for the refresh. Waiting for the spinner to stop makes sure the
        // answer was handled.
        await(() -> log.toString().split("action=load").length == 3 && !home.swipeRefresh.isRefreshing());
        assertEquals(days, home.shiftList.size());
    }

    @Test
    public void unreachableOrUnreadableServerStopsTheSpinnerAndTells() throws Exception {
        Home home = home();
        // With the backend stopped, the logout request cannot connect, which exercises the failure
        // path.
        server.stop();
        findText(home.navigationView, "Logout").performClick();
        await(() -> home.progress.getVisibility() == View.GONE && "Something went wrong try again.".equals(latestToast()));
        HttpServer plain = serveUnreadableAnswers();
        try {
            // Clearing toasts keeps the earlier identical message from satisfying the next wait.
            ShadowToast.reset();
            pullToRefresh(home);
            await(() -> !home.swipeRefresh.isRefreshing() && "Something went wrong try again.".equals(latestToast()));
        } finally {
            // The plain server is stopped in finally so the port is free even if the wait fails.
            plain.stop(0);
        }
    }

    private static void pullToRefresh(Home home) throws Exception {
        // The listener is read from the private mListener field because the pull gesture cannot be
        // performed here. Setting refreshing first lets a test wait for Home to turn it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        home.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
    }

    /** Runs the drawer's slide frame by frame to its end (Robolectric draws no frames itself). */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms frames cover about a second of the drawer slide; computeScroll advances it
        // on each frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutInTheDrawerSignsOutThisDevice() {
        Home home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        findToolbarNavigation(home).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Back while the drawer is open only closes the drawer; Home stays.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        findToolbarNavigation(home).performClick();
        settle(drawer);
        findText(home.navigationView, "Logout").performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent splash = awaitStarted(SplashActivity.class);
        assertEquals("logout", splash.getStringExtra("logout"));
        signIn("asha.raman@example.edu");
        // After logout, the same account's next login screen reports mode 0.
        assertEquals(0, open(MainActivity.class).mode);
    }

    @Test
    public void backKeyLeavesAndLostNetworkIsTold() {
        Home home = home();
        // The back key is consumed, yet the activity is not finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Clearing the active network and broadcasting the connectivity change triggers Home's
        // network check, which shows the toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> "Check Your Network Connection!..".equals(latestToast()));
    }

    private static View findToolbarNavigation(Home home) {
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation button is taken as the first ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
