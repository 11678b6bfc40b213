package edu.gallavo.selfcare.util;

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
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // A down event's x is stored so later moves measure sideways travel from there.
        if (action != MotionEvent.ACTION_DOWN) {
            // With slop 24 px, downX 100 and x 130, the travel is 30 > 24, so refresh does not
            // intercept a move. The absolute value makes leftward travel count too.
            if (action == MotionEvent.ACTION_MOVE && Math.abs(motionEvent.getX() - this.downX) > this.touchSlop) {
                return false;
            }
        } else {
            this.downX = motionEvent.getX();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
