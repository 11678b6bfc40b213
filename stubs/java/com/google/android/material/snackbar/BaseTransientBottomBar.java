// Stand-in for Material's BaseTransientBottomBar: only its callback class f (R8 name).
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    // Told when the bar was dismissed (a, with the dismiss event) and shown (b).
    public static abstract class f<B> {
        public void a(B bar, int event) {
        }

        public void b(B bar) {
        }
    }
}
