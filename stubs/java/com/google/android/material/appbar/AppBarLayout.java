// Stand-in for Material's AppBarLayout: a vertical bar whose Behavior drags it (touch) and nested-scrolls it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The whole bar moves and child scroll flags, flinging and snapping are ignored; in Material's
     * AppBarLayout, only children with scroll flags leave the screen.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        private int offset;
        private int lastY;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        // Moves the bar by dy up (down when negative), its top offset kept between -height and 0; returns the part used.
        private int scroll(View child, int dy) {
            int next = Math.max(-child.getHeight(), Math.min(0, offset - dy));
            child.offsetTopAndBottom(next - offset);
            dy = offset - next;
            offset = next;
            return dy;
        }

        @Override
        public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
            int y = (int) ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!parent.isPointInChildBounds(child, (int) ev.getX(), y)) return false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    scroll(child, lastY - y);
                    break;
                default:
                    return false;
            }
            lastY = y;
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            child.offsetTopAndBottom(offset);
            return true;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTarget, View target, int axes, int type) {
            return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        }

        // Scrolling the content up first collapses the bar; scrolling down past its top expands it.
        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            if (dy > 0) consumed[1] = scroll(child, dy);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            if (dyUnconsumed < 0) consumed[1] += scroll(child, dyUnconsumed);
        }
    }
}
