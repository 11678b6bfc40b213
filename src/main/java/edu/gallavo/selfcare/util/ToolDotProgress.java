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
import app.common.ui.listener.DotProgressAnimationListener;

public class ToolDotProgress extends View {
    public int dotCount;
    public int dotRadius;
    public int activeDotRadius;
    /**
     * Only this default is set at declaration; the others are assigned in the constructor, before
     * scaling.
     */
    public int dotSpacing = 20;
    public int currentIndex;
    public int animationDuration;
    public int dotColor;


    public ToolDotProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dotRadius = 5;
        this.activeDotRadius = 8;
        this.dotCount = 10;
        this.animationDuration = 500;
        this.dotColor = Color.parseColor("#2c476d");
        // Defaults are in dp, scaled by density and then truncated. At 1.5, radius 5 becomes 7 and
        // spacing 20 becomes 30.
        float f = getResources().getDisplayMetrics().density;
        this.dotSpacing = (int) (this.dotSpacing * f);
        this.dotRadius = (int) (this.dotRadius * f);
        this.activeDotRadius = (int) (this.activeDotRadius * f);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.dotProgress, 0, 0);
        try {
            // Indices 0, 1 and 2 are read as color, count and duration and must match that order
            // in Styleable.dotProgress.
            this.dotColor = obtainStyledAttributes.getColor(0, this.dotColor);
            this.dotCount = obtainStyledAttributes.getInteger(1, this.dotCount);
            // Count is clamped to 1..100, so 0 becomes 1 and 250 becomes 100.
            int max = Math.max(this.dotCount, 1);
            this.dotCount = max;
            this.dotCount = Math.min(max, 100);
            this.animationDuration = obtainStyledAttributes.getInteger(2, this.animationDuration);
            // Duration is clamped to 100..3000 ms, so 50 becomes 100.
            int max2 = Math.max(this.animationDuration, 100);
            this.animationDuration = max2;
            this.animationDuration = Math.min(max2, 3000);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DotAnimation dotAnimation = new DotAnimation(null);
        dotAnimation.setDuration(this.animationDuration);
        // -1 repeats without end; a new animation starts on every attach.
        dotAnimation.setRepeatCount(-1);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new DotProgressAnimationListener(this));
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
                // Centres sit half a spacing into each slot, so at spacing 40 the dot at index 2
                // is at x 100. Because y is the active radius, the largest dot fits the measured
                // height.
                canvas.drawCircle((this.dotSpacing * i2) + (this.dotSpacing / 2), this.activeDotRadius, i, paint);
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The parent's size limits are ignored. Width is spacing times count (40 × 10 = 400 px),
        // and height is twice the active radius.
        setMeasuredDimension(this.dotSpacing * this.dotCount, this.activeDotRadius * 2);
    }

    public class DotAnimation extends Animation {
        @Override
        public void applyTransformation(float f, Transformation transformation) {
            super.applyTransformation(f, transformation);
            // Redrawing on every animation frame is what makes currentIndex changes visible.
            ToolDotProgress.this.invalidate();
        }

        public DotAnimation(DotProgressAnimationListener listener) {

        }
    }
}
