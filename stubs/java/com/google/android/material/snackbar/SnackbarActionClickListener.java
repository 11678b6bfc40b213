// Stand-in for Material's snackbar action click listener (the anonymous one in Snackbar.setAction): runs the action, then dismisses.
package com.google.android.material.snackbar;

import android.view.View;

public class SnackbarActionClickListener implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        SnackbarManager.getInstance().dismiss(snackbar.managerCallback, 1);
    }
}
