// Stand-in for Material's BaseTransientBottomBar: only its callback class BaseCallback.
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    // Told when the bar was dismissed (onDismissed, with the dismiss event) and shown (onShown).
    public static abstract class BaseCallback<B> {
        public void onDismissed(B bar, int event) {
        }

        public void onShown(B bar) {
        }
    }
}
