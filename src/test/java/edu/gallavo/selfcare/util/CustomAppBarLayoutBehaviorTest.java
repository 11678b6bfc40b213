/*
 * Shows that CustomAppBarLayoutBehavior refuses both touches and nested scrolls while dragEnabled
 * is false, whether called directly or through the CoordinatorLayout. Once dragEnabled is set to
 * true, a down then move actually drags the bar.
 */
package edu.gallavo.selfcare.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomAppBarLayoutBehaviorTest {
    @Test
    public void blocksUntilDragEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        AppBarLayout bar = new AppBarLayout(context, null);
        parent.addView(bar);
        // Gives the bar bounds 0..100, so the touch at (50, 50) falls inside it.
        bar.layout(0, 0, 100, 100);
        CustomAppBarLayoutBehavior b = new CustomAppBarLayoutBehavior(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0);
        assertFalse(b.onTouchEvent(parent, bar, down));
        // 2 is View.SCROLL_AXIS_VERTICAL, the same axis the parent is asked about below.
        assertFalse(b.onStartNestedScroll(parent, bar, bar, bar, 2, 0));
        ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).setBehavior(b);
        // The behavior is attached first, so the parent's answer comes from it.
        assertFalse(parent.onStartNestedScroll(bar, bar, View.SCROLL_AXIS_VERTICAL, 0));
        b.dragEnabled = true;
        assertTrue(b.onTouchEvent(parent, bar, down));
        // Moving from y 50 to y 20 drags by -30, so the bar's top ends at -30.
        assertTrue(b.onTouchEvent(parent, bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 20, 0)));
        assertEquals(-30, bar.getTop());
        assertTrue(b.onStartNestedScroll(parent, bar, bar, bar, 2, 0));
        assertTrue(parent.onStartNestedScroll(bar, bar, View.SCROLL_AXIS_VERTICAL, 0));
    }
}
