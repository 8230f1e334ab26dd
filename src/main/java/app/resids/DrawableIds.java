/*
 * Holds three int constants; the third is not adjacent to the second.
 */
package app.resids;

public abstract class DrawableIds {
    public static final int firstResId = 2131296260;
    public static final int secondResId = 2131296261;
    public static final int thirdResId = 2131296263;
}
