/*
 * Holds one layout resource id, assigned once when the class initialises.
 */
package app.resource.ids;

public abstract class LayoutIds {
    public static final int layoutId; // 0x7f0d0020

    static {
        layoutId = 2131558432;
    }
}
