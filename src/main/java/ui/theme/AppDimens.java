/*
 * Holds fixed layout sizes in two layers. Float fields are assigned in a static block, and Dp
 * fields are produced by ThemeValuesKt.boxDp from those floats or from literal numbers. Java runs
 * the static block and the later field initializers in the order written, so the block has already
 * assigned every float the Dp fields read. Getters return either a raw float or a boxed Dp.
 */
package ui.theme;

import androidx.compose.ui.unit.Dp;

public abstract class AppDimens {
    /**
     * The four fields firstSize48 through fourthSize48 all hold 48, but they are separate fields
     * that different Dp values below read.
     */
    public static final float firstSize48;
    public static final float size44;
    public static final float secondSize48;
    public static final float size16;
    public static final float thirdSize48;
    public static final float size520;
    public static final float size384;
    public static final float size440;
    public static final float fourthSize48;

    static {
        // The int 48 widens to 48.0f, and sharing this one local keeps the four 48 fields equal.
        float commonSize = 48;
        // A Dp's raw value is its float, which the field stores. For example, 48 is kept as 48f
        // and callers treat it as dp.
        firstSize48 = commonSize;
        size44 = 44;
        secondSize48 = commonSize;
        size16 = 16;
        thirdSize48 = commonSize;
        size520 = 520;
        size384 = 384;
        size440 = 440;
        fourthSize48 = commonSize;
    }

    // The sizes that Kotlin screens read, boxed so that Kotlin sees them as Dp.
    public static final Dp padding = ThemeValuesKt.boxDp(size16);
    public static final Dp Padding = ThemeValuesKt.boxDp(size16);
    /**
     * iconSize, exitIconSize, the toolbar and app bar heights and spacingNano pass literals rather
     * than fields, so editing size16 or the 48 fields leaves them unchanged.
     */
    public static final Dp iconSize = ThemeValuesKt.boxDp(24);
    public static final Dp exitIconSize = ThemeValuesKt.boxDp(24);
    /**
     * These blank finals are read here by simple name, so moving these initializers above the
     * static block would not compile, since the fields would not yet be definitely assigned.
     */
    public static final Dp chipSize = ThemeValuesKt.boxDp(firstSize48);
    public static final Dp ChipSize = ThemeValuesKt.boxDp(firstSize48);
    public static final Dp fabSize = ThemeValuesKt.boxDp(secondSize48);
    public static final Dp itemSize = ThemeValuesKt.boxDp(thirdSize48);
    public static final Dp listItemSize = ThemeValuesKt.boxDp(fourthSize48);
    public static final Dp buttonHeight = ThemeValuesKt.boxDp(size44);
    public static final Dp toolbarHeight = ThemeValuesKt.boxDp(56);
    public static final Dp ToolbarHeight = ThemeValuesKt.boxDp(56);
    public static final Dp appBarHeight = ThemeValuesKt.boxDp(56);
    public static final Dp spacingNano = ThemeValuesKt.boxDp(2);
    /**
     * screenBottomSpacing and listItemSize both read fourthSize48, so both come out as 48.
     */
    public static final Dp screenBottomSpacing = ThemeValuesKt.boxDp(fourthSize48);
    /**
     * Narrow, medium and wide map to 384, 440 and 520, so their order by size differs from their
     * order in the static block.
     */
    public static final Dp maxWidthNarrow = ThemeValuesKt.boxDp(size384);
    public static final Dp maxWidthMedium = ThemeValuesKt.boxDp(size440);
    public static final Dp maxWidthWide = ThemeValuesKt.boxDp(size520);

    /**
     * The float getters return the bare value, while getPadding and getIconSize return the boxed
     * Dp.
     */
    public static final float getThirdSize48() {
        return thirdSize48;
    }

    public static final float getSize16() {
        return size16;
    }

    public static final float getSecondSize48() {
        return secondSize48;
    }

    public static final float getFourthSize48() {
        return fourthSize48;
    }

    public static final float getFirstSize48() {
        return firstSize48;
    }

    public static final float getSize44() {
        return size44;
    }

    public static final float getSize384() {
        return size384;
    }

    public static final float getSize520() {
        return size520;
    }

    public static final float getSize440() {
        return size440;
    }

    public static final Dp getPadding() {
        return padding;
    }

    public static final Dp getIconSize() {
        return iconSize;
    }
}
