// Stand-in for Material's Snackbar (R8 field names): a bar at the bottom of its parent, shown and timed by i.e.a.c.y.p.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

import i.e.a.c.y.p;

import java.util.List;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {
    public static int[] v = {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};
    private final ViewGroup parent;
    public final ViewGroup c;
    public int e;
    public boolean u;
    public List<BaseTransientBottomBar.f<Snackbar>> m;
    // The manager shows and dismisses through this, on the main thread and only while this bar is current.
    public final p.b o = new p.b() {
        public void a() {
            p.b().b.post(() -> {
                if (!p.b().c(this)) return;
                if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(-1, -2);
                    lp.gravity = Gravity.BOTTOM;
                    parent.addView(c, lp);
                } else {
                    parent.addView(c, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                }
                if (m != null) for (BaseTransientBottomBar.f<Snackbar> f : m) f.b(Snackbar.this);
            });
        }

        public void b(int event) {
            p.b().b.post(() -> {
                if (!p.b().c(this)) return;
                parent.removeView(c);
                if (m != null) for (BaseTransientBottomBar.f<Snackbar> f : m) f.a(Snackbar.this, event);
                p.b().e(this);
            });
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentLayout) {
        this.parent = parent;
        c = new FrameLayout(context);
        c.addView(content);
    }

    public int i() {
        return e;
    }
}
