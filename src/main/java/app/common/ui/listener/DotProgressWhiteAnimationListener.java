/*
 * Drives ToolDotProgressWhite's active dot. Each repeat of the attached animation moves the view's
 * currentIndex forward by one and wraps it at dotCount; the start and end callbacks do nothing.
 */
package app.common.ui.listener;

import android.view.animation.Animation;

import edu.gallavo.selfcare.util.ToolDotProgressWhite;

/** Moves the active dot on each repeat of the animation. */
public class DotProgressWhiteAnimationListener implements Animation.AnimationListener {
    private final ToolDotProgressWhite view;

    public DotProgressWhiteAnimationListener(ToolDotProgressWhite view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // With dotCount 4, the index runs 0, 1, 2, 3, 0. A dotCount of 0 makes the modulo throw
        // ArithmeticException.
        view.currentIndex = (view.currentIndex + 1) % view.dotCount;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
