// Stand-in for Play services' SignInButton: a FrameLayout around a Button; a click on either reaches the listener as this view.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int COLOR_LIGHT = 1;
    private final Button button;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setOnClickListener(view -> performClick());
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setSize(SIZE_STANDARD);
        setColorScheme(COLOR_LIGHT);
    }

    // Any other size is icon-only: no text.
    public void setSize(int size) {
        // Play services' wide size shows longer "Sign in with Google" text, while this stub leaves
        // every size but standard without text.
        button.setText(size == SIZE_STANDARD ? "Sign in" : "");
    }

    // Light: white with dark text; any other scheme is dark: blue with white text.
    public void setColorScheme(int scheme) {
        boolean light = scheme == COLOR_LIGHT;
        button.setBackgroundColor(light ? Color.WHITE : Color.rgb(66, 133, 244));
        button.setTextColor(light ? Color.DKGRAY : Color.WHITE);
    }
}
