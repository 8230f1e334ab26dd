package camera.api;

/**
 * Represent view ids used in the package.
 *
 */
public abstract class ViewIds {
    /**
     * Static final ints are inlined into code that uses them, so changing one needs that code
     * recompiled.
     */
    public static final int PREVIEW_VIEW_ID = 2131362223;
    public static final int GRID_VIEW_ID = 2131362731;
    public static final int OVERLAY_VIEW_ID = 2131362779;

}
