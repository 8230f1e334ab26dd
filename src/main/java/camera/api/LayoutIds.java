package camera.api;

/**
 * Represent layout ids used in the package.
 *
 */
public abstract class LayoutIds {

    /**
     * Static final ints are inlined into code that uses them, so changing one needs that code
     * recompiled.
     */
    public static final int MAIN_LAYOUT_ID = 2131558443;
    public static final int CONTROLS_LAYOUT_ID = 2131558445;
    public static final int DIALOG_LAYOUT_ID = 2131558446;

}
