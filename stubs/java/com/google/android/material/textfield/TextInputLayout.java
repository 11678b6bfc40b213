// Stand-in for Material's TextInputLayout: wraps its EditText and shows an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        error = new TextView(context);
        error.setTextColor(Color.RED);
        error.setTextSize(12);
    }

    public void setErrorEnabled(boolean enabled) {
        if (enabled == isErrorEnabled()) return;
        if (enabled) {
            addView(error);
        } else {
            removeView(error);
            error.setText(null);
        }
    }

    public boolean isErrorEnabled() {
        return error.getParent() == this;
    }

    /**
     * An empty text leaves the error row added but blank, where Material hides the error view.
     */
    public void setError(CharSequence text) {
        if (!TextUtils.isEmpty(text)) setErrorEnabled(true);
        error.setText(text);
    }

    public CharSequence getError() {
        return TextUtils.isEmpty(error.getText()) ? null : error.getText();
    }
}
