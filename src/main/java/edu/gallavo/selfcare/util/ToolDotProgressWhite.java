package edu.gallavo.selfcare.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.common.ui.Styleable;
import app.common.ui.listener.DotProgressWhiteAnimationListener;

public class ToolDotProgressWhite extends View {
    /**
     * Field initializers run before the constructor body, so the scaling below starts from these
     * dp values.
     */
    public int activeDotRadius = 8;
    public int animationDuration = 500;
    public int currentIndex;
    public int dotColor = Color.parseColor("#FFFFFF");
    public int dotCount = 10;
    public int dotRadius = 5;
    public int dotSpacing = 20;

    public class DotAnimation extends Animation {
        public DotAnimation(DotProgressWhiteAnimationListener listener) {
        }

        @Override
        public void applyTransformation(float f, Transformation transformation) {
            super.applyTransformation(f, transformation);
            ToolDotProgressWhite.this.invalidate();
        }
    }

    public ToolDotProgressWhite(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // At density 2 the sizes become spacing 40, radius 10 and active radius 16 px; fractional
        // results are truncated.
        float f = getResources().getDisplayMetrics().density;
        this.dotSpacing = (int) (this.dotSpacing * f);
        this.dotRadius = (int) (this.dotRadius * f);
        this.activeDotRadius = (int) (this.activeDotRadius * f);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.dotProgress, 0, 0);
        try {
            // Indices 0, 1 and 2 are read as color, count and duration; white stays unless the
            // layout sets a color.
            this.dotColor = obtainStyledAttributes.getColor(0, this.dotColor);
            this.dotCount = obtainStyledAttributes.getInteger(1, this.dotCount);
            // Clamped to 1..100 dots, so 0 becomes 1.
            this.dotCount = Math.min(Math.max(this.dotCount, 1), 100);
            this.animationDuration = obtainStyledAttributes.getInteger(2, this.animationDuration);
            // Clamped to 100..3000 ms, so 5000 becomes 3000.
            this.animationDuration = Math.min(Math.max(this.animationDuration, 100), 3000);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DotAnimation dotAnimation = new DotAnimation(null);
        dotAnimation.setDuration(this.animationDuration);
        // -1 repeats without end; each attach starts a new animation.
        dotAnimation.setRepeatCount(-1);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new DotProgressWhiteAnimationListener(this));
        startAnimation(dotAnimation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int i;
        super.onDraw(canvas);
        if (isShown()) {
            Paint paint = new Paint();
            paint.setColor(this.dotColor);
            for (int i2 = 0; i2 < this.dotCount; i2++) {
                if (i2 == this.currentIndex) {
                    i = this.activeDotRadius;
                } else {
                    i = this.dotRadius;
                }
                // Dot i is centred at spacing × i + spacing / 2; y equals the active radius, so
                // the biggest dot touches the top edge.
                canvas.drawCircle((this.dotSpacing * i2) + (this.dotSpacing / 2), this.activeDotRadius, i, paint);
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Parent measure specs are ignored; width is spacing × count.
        setMeasuredDimension(this.dotSpacing * this.dotCount, this.activeDotRadius * 2);
    }
}
