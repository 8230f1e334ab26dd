package sheets;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

public final class FDSheetDefaults {
    public static final FDSheetDefaults instance = new FDSheetDefaults();
    public static final long color = ColorKt.Color(4283785068L);
    public static final float borderWidth = Dp.constructor_impl(2);
    public static final float defaultPadding = Dp.constructor_impl(16);
    /**
     * computeAnchorOffset subtracts itemSpacing and groupSpacing together (24dp) from the sheet
     * height.
     */
    public static final float itemSpacing = Dp.constructor_impl(12);
    public static final float groupSpacing = Dp.constructor_impl(12);
    /**
     * computeAnchorOffset halves this to 40dp in its threshold, so changing it moves where the
     * switch to full height happens.
     */
    public static final float minimumHeight = Dp.constructor_impl(80);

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
