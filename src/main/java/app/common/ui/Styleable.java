/*
 * Exposes the ToolDotProgress attribute array under a shorter name.
 */
package app.common.ui;

import edu.gallavo.selfcare.R;

public class Styleable {
    /** Index 0 colour, 1 count, 2 duration. */
    public static final int[] dotProgress = R.styleable.ToolDotProgress;
}
