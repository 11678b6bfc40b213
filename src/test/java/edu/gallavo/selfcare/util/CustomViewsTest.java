/*
 * Exercises two custom views inside a bare activity. CustomSwipeToRefresh must intercept a
 * vertical drag but leave a sideways one to its child. WrapContentLinearLayoutManager must lay out
 * items and survive an adapter that reports more items than it can bind.
 */
package edu.gallavo.selfcare.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sends a down at (100, 100) and then a move by (dx, dy) 10 ms later; only the second call's
     * answer is returned, since the first cannot intercept yet.
     */
    private boolean dragIntercepted(CustomSwipeToRefresh swipe, float dx, float dy) {
        swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void swipeRefreshLeavesSidewaysDragsToChildren() {
        CustomSwipeToRefresh swipe = new CustomSwipeToRefresh(activity, null);
        swipe.addView(new View(activity));
        activity.setContentView(swipe);
        // Three times the touch slop puts the move well past the threshold in whichever direction
        // it goes.
        float far = swipe.touchSlop * 3;
        assertFalse(dragIntercepted(swipe, far, 0));
        assertTrue(dragIntercepted(swipe, 0, far));
    }

    /** An adapter whose count can run ahead of its data, as when data changes under a layout. */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * count is what the adapter reports and data is how many positions it can really bind;
         * raising count alone makes the two disagree.
         */
        int count = 3;
        int data = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding any position at or past data throws, as a list would when its backing data
            // shrank.
            if (position >= data) {
                throw new IndexOutOfBoundsException("position " + position);
            }
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void layoutManagerLaysOutItemsAndSwallowsIndexErrors() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        Adapter adapter = new Adapter();
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // A fixed 480x800 space is enough for all three text rows, so all three are laid out as
        // children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        assertEquals(3, recycler.getChildCount());

        // The count now says 5 while only 3 can bind, so laying out positions 3 and 4 throws
        // inside the adapter.
        adapter.count = 5;
        adapter.notifyDataSetChanged();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // There is no assertion: the test passes only if this layout finishes without the
        // adapter's exception reaching the caller.
        recycler.layout(0, 0, 480, 800);
    }
}
