/*
 * Resets SplashActivity when the user taps OK on an error dialog. The dialog is dismissed and the
 * progress bar hidden before handleSignInAccount(null) is called, so the screen leaves its busy
 * state before sign-in is offered again.
 */
package app.common.core.listener;

import android.content.DialogInterface;

import edu.gallavo.selfcare.activity.SplashActivity;

/** OK of the error dialog: the sign-in button shows again for another try. */
public class DialogOkListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public DialogOkListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.progressBar.setVisibility(android.view.View.GONE);
        activity.handleSignInAccount(null);
    }
}
