// Stand-in for AndroidX DrawerLayout (members under R8 names): the child with layout_gravity start is the drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public List<DrawerListener> t0 = new ArrayList<>();

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (on(child, Gravity.START)) {
            child.setVisibility(GONE);
            child.setElevation(16 * getResources().getDisplayMetrics().density);
        }
    }

    public boolean n(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        show(drawer(gravity), true);
    }

    public void b(int gravity) {
        show(drawer(gravity), false);
    }

    // A touch beside the open drawer closes it.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View drawer = drawer(Gravity.START);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && n(Gravity.START)
                && (event.getX() < drawer.getLeft() || event.getX() > drawer.getRight())) {
            b(Gravity.START);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    private void show(View drawer, boolean open) {
        if ((drawer.getVisibility() == VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : t0) {
            listener.onDrawerSlide(drawer, open ? 1 : 0);
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (on(getChildAt(i), gravity)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean on(View child, int gravity) {
        int dir = getLayoutDirection();
        int side = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, dir);
        return (side & Gravity.HORIZONTAL_GRAVITY_MASK)
                == (Gravity.getAbsoluteGravity(gravity, dir) & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
