// Stand-in for Material's snackbar action click listener (R8 name i.e.a.c.y.o): runs the action, then dismisses.
package i.e.a.c.y;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class o_2 implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public o_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        p.b().f(snackbar.o, 1);
    }
}
