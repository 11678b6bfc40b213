/*
 * Draws a row of dots, white by default, with the dot at currentIndex enlarged. Defaults come from
 * the field initializers; the constructor scales them by display density and lets XML attributes
 * override colour, count and duration. An endless DotAnimation invalidates the view on every frame
 * so onDraw repaints the row, and onMeasure reports a size that fits the row exactly.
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
import app.common.ui.listener.DotProgressWhiteAnimationListener;

public class ToolDotProgressWhite extends View {
    public int activeDotRadius = 8;
    public int animationDuration = 500;
    public int currentIndex;
    /**
     * The dots are white unless an XML colour attribute replaces this in the constructor.
     */
    public int dotColor = Color.parseColor("#FFFFFF");
    public int dotCount = 10;
    public int dotRadius = 5;
    public int dotSpacing = 20;

    public class DotAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // This runs for every frame of the animation, and invalidate schedules onDraw, so the
            // dots repaint at the frame rate while the animation runs.
            ToolDotProgressWhite.this.invalidate();
        }
    }

    public ToolDotProgressWhite(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        // The field defaults are dp values converted to pixels here; at density 3.0 the spacing of
        // 20 becomes 60, the radius of 5 becomes 15 and 8 becomes 24.
        this.dotSpacing = (int) (this.dotSpacing * density);
        this.dotRadius = (int) (this.dotRadius * density);
        this.activeDotRadius = (int) (this.activeDotRadius * density);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.dotProgress, 0, 0);
        try {
            this.dotColor = attributes.getColor(0, this.dotColor);
            this.dotCount = attributes.getInteger(1, this.dotCount);
            // Clamping gives 1 to 100 dots and 100 to 3000 ms, so an attribute of 250 dots yields
            // 100.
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
        // Repeats without end; each attach starts a new animation.
        dotAnimation.setRepeatCount(Animation.INFINITE);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new DotProgressWhiteAnimationListener(this));
        startAnimation(dotAnimation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int radius;
        super.onDraw(canvas);
        // Drawing is skipped when the view or any ancestor is not visible.
        if (isShown()) {
            Paint paint = new Paint();
            paint.setColor(this.dotColor);
            for (int index = 0; index < this.dotCount; index++) {
                if (index == this.currentIndex) {
                    radius = this.activeDotRadius;
                } else {
                    radius = this.dotRadius;
                }
                // Dot index is centred at spacing × index + spacing / 2; y equals the active radius, so
                // the biggest dot touches the top edge.
                canvas.drawCircle((this.dotSpacing * index) + (this.dotSpacing / 2), this.activeDotRadius, radius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored: at density 3.0 with 10 dots the view is 600 by
        // 48 pixels.
        setMeasuredDimension(this.dotSpacing * this.dotCount, this.activeDotRadius * 2);
    }
}
