/*
 * Shared sheet constants read through getters on the single instance; AnchorOffsetUtils takes the
 * spacings and minimum height and scales these dp values by screen density.
 */
package sheets;

/**
 * Sizes in dp and the colour packed as a Compose Color (ARGB in the high 32 bits).
 */
public final class FDSheetDefaults {
    public static final FDSheetDefaults instance = new FDSheetDefaults();
    /**
     * The packed value sits in the upper 32 bits, leaving the lower 32 bits zero.
     */
    public static final long color = 4283785068L << 32;
    public static final float borderWidth = 2f;
    public static final float defaultPadding = 16f;
    public static final float itemSpacing = 12f;
    public static final float groupSpacing = 12f;
    public static final float minimumHeight = 80f;

    /**
     * Getters return static fields, so any instance reports the same values.
     */
    public final float getMinimumHeight() {
        return minimumHeight;
    }

    public final long getColor() {
        return color;
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final float getDefaultPadding() {
        return defaultPadding;
    }

    public final float getItemSpacing() {
        return itemSpacing;
    }

    public final float getGroupSpacing() {
        return groupSpacing;
    }
}
