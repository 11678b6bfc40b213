package edu.gallavo.selfcare.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    public float downX;
    public final int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Horizontal drags beyond the touch slop are left to the children
    @Override
    @SuppressLint({"Recycle"})
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        MotionEvent obtain;
        int action = motionEvent.getAction();
        // Action 0 is a down event: its x is stored so later moves measure sideways travel from
        // there.
        if (action != 0) {
            // Action 2 is a move. With slop 24 px, downX 100 and x 130, the travel is 30 > 24, so
            // refresh does not intercept. The absolute value makes leftward travel count too.
            if (action == 2 && Math.abs(motionEvent.getX() - this.downX) > this.touchSlop) {
                return false;
            }
        } else {
            obtain = MotionEvent.obtain(motionEvent);
            this.downX = obtain.getX();
            obtain.recycle();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
