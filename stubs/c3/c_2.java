package c3;

/**
 * Stand-in for a chart component of MPAndroidChart (not served here), such as the legend or the
 * description: it keeps whether it is enabled; g sets that.
 */
public class c_2 {

    private boolean enabled = true;

    /** Enables or disables the component. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
