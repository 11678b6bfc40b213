// Stand-in for AppCompatActivity under its R8 name h.b.c.j_2: w(Toolbar) sets the support action bar.
package h.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class j_2 extends AppCompatActivity {
    public void w(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
