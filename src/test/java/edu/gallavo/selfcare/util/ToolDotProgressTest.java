/*
 * Builds the two dot-progress views from an AttributeSet and checks that colour, count and
 * duration are read and clamped. The standard view also reports a measured size from its dot
 * spacing and radius. Each view is then attached so its animation starts, and two repeats are
 * driven by hand to see currentIndex advance or wrap.
 */
package edu.gallavo.selfcare.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import edu.gallavo.selfcare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolDotProgressTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AttributeSet attrs(String color, String count, String duration) {
        // All three values are passed as strings, as they would appear in layout XML.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.dotColor, color)
                .addAttribute(R.attr.dotCount, count).addAttribute(R.attr.dotDuration, duration).build();
    }

    /** Attaches the view so its animation starts, then runs the animation past two repeats. */
    private void repeatTwice(View view, int duration) {
        activity.setContentView(view);
        Animation animation = view.getAnimation();
        Transformation out = new Transformation();
        // Animation times are in milliseconds; each pass starts the animation at one time and then
        // samples it just past its end.
        long time = 1000;
        for (int i = 0; i < 2; i++) {
            animation.getTransformation(time, out); // (re)starts
            // duration + 1 lands strictly after the end, so the second sample triggers a repeat
            // rather than the last frame.
            time += duration + 1;
            animation.getTransformation(time, out); // past the end: repeats
        }
    }

    @Test
    public void dotsReadClampedAttributesMeasureAndMove() {
        ToolDotProgress view = new ToolDotProgress(activity, attrs("#ff0000", "250", "50"));
        assertEquals(Color.RED, view.dotColor);
        // 250 dots and a 50 ms duration are clamped to 100 and 100.
        assertEquals(100, view.dotCount);
        assertEquals(100, view.animationDuration);
        view.measure(0, 0);
        // Width is one spacing per dot, 100 dots here, and height is the active dot's diameter.
        assertEquals(view.dotSpacing * 100, view.getMeasuredWidth());
        assertEquals(view.activeDotRadius * 2, view.getMeasuredHeight());
        repeatTwice(view, 100);
        // Two repeats move the index from 0 to 2.
        assertEquals(2, view.currentIndex);
    }

    @Test
    public void whiteDotsClampTheOtherWayAndWrap() {
        ToolDotProgressWhite view = new ToolDotProgressWhite(activity, attrs("#00ff00", "0", "5000"));
        assertEquals(Color.GREEN, view.dotColor);
        // Here the clamps apply from the other side: 0 dots become 1 and 5000 ms becomes 3000.
        assertEquals(1, view.dotCount);
        assertEquals(3000, view.animationDuration);
        repeatTwice(view, 3000);
        // With one dot the index wraps back to 0 after each repeat.
        assertEquals(0, view.currentIndex);
    }
}
