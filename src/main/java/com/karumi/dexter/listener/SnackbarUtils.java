/*
 * Builds and shows a Material Snackbar by hand instead of through Snackbar.make, then queues it
 * with the shared SnackbarManager. show first picks a host ViewGroup with findSuitableParent,
 * inflates the content layout that matches the theme's snackbar styles, and fills the message,
 * optional action and optional callback by setting the Snackbar's fields directly. It then repeats
 * the manager's scheduling steps while holding manager.lock: a snackbar that is already current
 * only has its timeout reset, and any other snackbar becomes the next record and is shown at once
 * when nothing current stands in the way.
 */
package com.karumi.dexter.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionClickListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Snackbar utility class
 * */
public class SnackbarUtils {
    /**
     * Throws IllegalArgumentException when no host is found, for example when view is null. The
     * action is shown only when both actionText and buttonListener are non-null and the text is
     * not empty.
     */
    public static void show(final View view, final String message, final int duration, final String  actionText,
                     final View.OnClickListener buttonListener, final BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        final ViewGroup parentView = findSuitableParent(view);
        if (parentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = parentView.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Reads two theme attributes, and -1 marks a missing one. The mtrl layout is used only
        // when both resolve; otherwise the design layout is used.
        final TypedArray a = context.obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
        final int snackbarStyleResId = a.getResourceId(0, -1);
        final int snackbarButtonStyleResId = a.getResourceId(1, -1);
        a.recycle();

        // Inflated with attachToRoot false, so parentView only supplies layout params and the
        // Snackbar itself decides when the view is added.
        @SuppressLint("InflateParams") final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                snackbarStyleResId != -1 && snackbarButtonStyleResId != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                parentView,
                false);

        final Snackbar snackbar = new Snackbar(context, parentView, content, content);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);

        // Sets the field directly, so the getDuration call further down reads this same value
        // back.
        snackbar.duration = duration;

        if (actionText != null && buttonListener != null) {
            final TextView actionButton = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.hasAction = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionText);
                actionButton.setOnClickListener(new SnackbarActionClickListener(snackbar, buttonListener));
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                snackbar.hasAction = false;
            }
        }

        if (callback != null) {
            // The callbacks list may not exist yet, so it is created before the first callback is
            // added.
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }
            snackbar.callbacks.add(callback);
        }

        // Hand the snackbar over to the snackbar manager
        final SnackbarManager manager = SnackbarManager.getInstance();
        final int snackbarDuration = snackbar.getDuration();
        final SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        // Every read and write of currentSnackbar and nextSnackbar happens under the manager's
        // lock, as the manager's own Locked methods require.
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                // This snackbar is the current one, so only its duration is updated
                final SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = snackbarDuration;
                // Removes this record's pending timeout before scheduling a new one, so the
                // updated duration starts from now instead of the old deadline.
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                // When this snackbar is already queued, only its duration changes, so showing it
                // twice never creates a duplicate record.
                if (manager.isNextSnackbarLocked(managerCallback)) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }
                final SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // When a current record exists and cancelSnackbarLocked (called with event code 4
                // as it stands) returns true, nothing more happens here and the queued record
                // stays in nextSnackbar. Otherwise the current slot is cleared and the next record
                // is shown at once.
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }

    /**
     * Finds a suitable parent with a given view
     */
    private static ViewGroup findSuitableParent(View view) {
        // Holds the last non-content FrameLayout seen. Because the walk goes upward, the outermost
        // such frame wins if no better host turns up.
        ViewGroup fallback = null;
        do {
            // Checks run bottom-up. With view inside FrameLayout A, then a LinearLayout, then the
            // content frame, the walk passes A as fallback and returns the content frame.
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // A null starting view skips this step, ends the loop and returns null.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // Stops at the root, where getParent returns a non-View such as the view root.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }
}
