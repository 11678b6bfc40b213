/*
 * Draws a row of dots with one drawn at a larger radius, and redraws the row on every animation
 * frame. The constructor converts dp defaults to pixels and reads colour, count and duration from
 * XML attributes. onMeasure sizes the view to fit the row, and onAttachedToWindow starts an
 * endless DotAnimation whose frames call invalidate so onDraw runs again. The enlarged dot is the
 * one at currentIndex, which this class never assigns beyond its starting 0.
 */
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
        float density = getResources().getDisplayMetrics().density;
        // Spacing and radii are scaled from dp to pixels once, here; at density 2.0 the spacing
        // becomes 40, the radius 10 and the active radius 16.
        this.dotSpacing = (int) (this.dotSpacing * density);
        this.dotRadius = (int) (this.dotRadius * density);
        this.activeDotRadius = (int) (this.activeDotRadius * density);
        // Attribute indexes 0, 1 and 2 of the styleable are read as colour, dot count and
        // duration; any that are absent keep the defaults above.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.dotProgress, 0, 0);
        try {
            this.dotColor = attributes.getColor(0, this.dotColor);
            this.dotCount = attributes.getInteger(1, this.dotCount);
            // The count is clamped to 1..100 and the duration to 100..3000 ms, so a count of 0
            // gives one dot and a duration of 5000 gives 3000.
            this.dotCount = Math.min(Math.max(this.dotCount, 1), 100);
            this.animationDuration = attributes.getInteger(2, this.animationDuration);
            this.animationDuration = Math.min(Math.max(this.animationDuration, 100), 3000);
        } finally {
            attributes.recycle();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DotAnimation dotAnimation = new DotAnimation();
        dotAnimation.setDuration(this.animationDuration);
        // Repeats without end; a new animation starts on every attach.
        dotAnimation.setRepeatCount(Animation.INFINITE);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new DotProgressAnimationListener(this));
        startAnimation(dotAnimation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int radius;
        super.onDraw(canvas);
        // isShown is false when this view or an ancestor is not visible, and nothing is drawn
        // then.
        if (isShown()) {
            Paint paint = new Paint();
            paint.setColor(this.dotColor);
            for (int index = 0; index < this.dotCount; index++) {
                if (index == this.currentIndex) {
                    radius = this.activeDotRadius;
                } else {
                    radius = this.dotRadius;
                }
                // At spacing 40 the centres fall at 20, 60, 100 and so on; a y of activeDotRadius
                // keeps the largest dot inside the top edge.
                canvas.drawCircle((this.dotSpacing * index) + (this.dotSpacing / 2), this.activeDotRadius, radius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The incoming measure specs are overridden: ten dots at spacing 40 with an active radius
        // of 16 give 400 by 32 pixels.
        setMeasuredDimension(this.dotSpacing * this.dotCount, this.activeDotRadius * 2);
    }

    public class DotAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            ToolDotProgress.this.invalidate();
        }
    }
}
