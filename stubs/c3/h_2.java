package c3;

/**
 * Stand-in for an axis of MPAndroidChart (not served here). It keeps the settings its callers
 * give it: D the maximum, E the minimum, F whether grid lines are drawn, G whether the axis line
 * is drawn, Y whether labels are drawn, C clears the limit lines; g (from c_2) enables the axis.
 */
public class h_2 extends c_2 {

    private float axisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int limitLines = 0;

    /** Sets the axis maximum. */
    public void D(float maximum) {
        this.axisMaximum = maximum;
    }

    /** Sets the axis minimum. */
    public void E(float minimum) {
        this.axisMinimum = minimum;
    }

    /** Draws grid lines or not. */
    public void F(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /** Draws the axis line or not. */
    public void G(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    /** Draws the labels or not. */
    public void Y(boolean enabled) {
        this.drawLabels = enabled;
    }

    /** Removes the limit lines. */
    public void C() {
        this.limitLines = 0;
    }
}
