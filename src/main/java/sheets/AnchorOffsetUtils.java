package sheets;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

public abstract class AnchorOffsetUtils {
    // Uses the sheet height minus spacings once the item would reach past the middle of the sheet
    public static final float computeAnchorOffset(int sheetHeight, float itemHeight, Density density) {
        // Without a density the result is Dp.Unspecified rather than a size.
        if (density == null) {
            return Dp.Companion.getUnspecified_D9Ej5fM();
        }
        FDSheetDefaults defaults = FDSheetDefaults.instance;
        int groupSpacingPx = density.roundToPx_0680j_4(defaults.getGroupSpacing());
        int itemSpacingPx = density.roundToPx_0680j_4(defaults.getItemSpacing());
        int heightPx = density.roundToPx_0680j_4(defaults.getMinimumHeight());
        int itemHeightPx = density.roundToPx_0680j_4(itemHeight);
        // At density 1 with item 100 and sheet 400: 40+100+12+12=164 < 200, so the result is 100.
        // With sheet 300: 164 >= 150, so 300-24=276. Both halves use integer division.
        return density.toDp_u2uoSUM(heightPx / 2 + itemHeightPx + groupSpacingPx + itemSpacingPx
                >= sheetHeight / 2 ? sheetHeight - groupSpacingPx - itemSpacingPx : itemHeightPx);
    }
}
