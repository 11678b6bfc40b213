// Stand-in for AppCompat's ActionBarDrawerToggle (R8 name h.b.c.c): the toolbar's navigation button opens and closes the drawer; the arrow follows it.
package h.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import h.b.e.a.d;

public class c implements DrawerLayout.DrawerListener {
    public final Delegate a;
    public final DrawerLayout b;
    public final d c;
    public final int d;
    public final int e;
    public boolean f;

    public c(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new d(toolbar.getContext());
        d = openRes;
        e = closeRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.n(Gravity.START)) {
                b.b(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a.b(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a.b(c, d);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean d() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        public void b(Drawable icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
