package sheets;

import androidx.compose.ui.unit.Density;

public abstract class AnchorOffsetUtils {
    // Uses the sheet height minus spacings once the item would reach past the middle of the sheet
    public static final float computeAnchorOffset(int sheetHeight, float itemHeight, Density density) {
        // Without a density the result is Dp.Unspecified (NaN) rather than a size.
        if (density == null) {
            return Float.NaN;
        }
        FDSheetDefaults defaults = FDSheetDefaults.instance;
        int groupSpacingPx = Math.round(defaults.getGroupSpacing() * density.getDensity());
        int itemSpacingPx = Math.round(defaults.getItemSpacing() * density.getDensity());
        int heightPx = Math.round(defaults.getMinimumHeight() * density.getDensity());
        int itemHeightPx = Math.round(itemHeight * density.getDensity());
        // At density 1 with item 100 and sheet 400: 40+100+12+12=164 < 200, so the result is 100.
        // With sheet 300: 164 >= 150, so 300-24=276. Both halves use integer division.
        return (heightPx / 2 + itemHeightPx + groupSpacingPx + itemSpacingPx
                >= sheetHeight / 2 ? sheetHeight - groupSpacingPx - itemSpacingPx : itemHeightPx) / density.getDensity();
    }
}
