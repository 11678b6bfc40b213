// Stand-in for Material's Snackbar: a bar at the bottom of its parent, shown and timed by SnackbarManager.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

import java.util.List;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {
    public static int[] SNACKBAR_BUTTON_STYLE_ATTRS = {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};
    private final ViewGroup parent;
    public final ViewGroup view;
    public int duration;
    public boolean hasAction;
    public List<BaseTransientBottomBar.BaseCallback<Snackbar>> callbacks;
    // The manager shows and dismisses through this, on the main thread and only while this bar is current.
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        public void show() {
            SnackbarManager.getInstance().handler.post(() -> {
                if (!SnackbarManager.getInstance().isCurrentSnackbarLocked(this)) return;
                if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(-1, -2);
                    lp.gravity = Gravity.BOTTOM;
                    // The bar is added at once with no slide-in animation and no swipe-to-dismiss,
                    // unlike Material's Snackbar.
                    parent.addView(view, lp);
                } else {
                    parent.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                }
                if (callbacks != null) for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) callback.onShown(Snackbar.this);
            });
        }

        public void dismiss(int event) {
            SnackbarManager.getInstance().handler.post(() -> {
                if (!SnackbarManager.getInstance().isCurrentSnackbarLocked(this)) return;
                parent.removeView(view);
                if (callbacks != null) for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) callback.onDismissed(Snackbar.this, event);
                SnackbarManager.getInstance().onDismissed(this);
            });
        }
    };

    /**
     * contentLayout is ignored here, while Material's Snackbar uses its content layout to run the
     * bar's show and hide animations.
     */
    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentLayout) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }
}
