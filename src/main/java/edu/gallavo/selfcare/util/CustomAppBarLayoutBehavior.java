package edu.gallavo.selfcare.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Public and mutable; a change takes effect from the next touch or nested-scroll event.
     */
    public boolean dragEnabled = false;

    // Touch handling only goes to the default behaviour while dragging is enabled
    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        if (this.dragEnabled) {
            return super.onTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
        }
        return false;
    }

    /**
     * Built from XML, dragEnabled keeps its false default, so the bar starts locked until the
     * field is set.
     */
    public CustomAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomAppBarLayoutBehavior(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * Answers only from dragEnabled, so nested scrolling never starts while it is false.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int axes, int type) {
        return this.dragEnabled;
    }
}
