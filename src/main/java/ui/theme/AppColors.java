package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are packed ARGB values passed to Compose's Color(). The fields are static final but set
 * by method calls, so they are not compile-time constants, and other classes read them at run
 * time.
 */
public abstract class AppColors {
    public static final long blue = ColorKt.Color(4278225137L);
    public static final long darkBlue = ColorKt.Color(4281500092L);
    public static final long lightBlue = ColorKt.Color(4287017929L);
    public static final long green = ColorKt.Color(4279483949L);
    public static final long red = ColorKt.Color(4294910476L);
    public static final long orange = ColorKt.Color(4294009377L);
    public static final long yellow = ColorKt.Color(4294295352L);
    public static final long black = ColorKt.Color(4278190080L);
    public static final long gray50 = ColorKt.Color(4293916667L);
    public static final long gray900 = ColorKt.Color(4279769632L);
    public static final long gray800 = ColorKt.Color(4281020217L);
    public static final long gray700 = ColorKt.Color(4282138697L);
    public static final long gray600 = ColorKt.Color(4283785068L);
    public static final long gray500 = ColorKt.Color(4286416788L);
    public static final long white = ColorKt.Color(4294967295L);
    /**
     * These two use the int overload. Their values are below 2^31 and fit an int. Every value
     * above this line exceeds 2^31, which is why those are written as long literals.
     */
    public static final long gray500Alpha20 = ColorKt.Color(863864724);
    public static final long gray500Alpha10 = ColorKt.Color(427657108);

    // Theme tokens; each one refers to a color declared above it.
    public static final long whiteAlias1 = AppColors.white;
    /**
     * Static fields are initialized in text order. A qualified reference to a field declared
     * further down still compiles but reads 0, so moving an alias above its source silently turns
     * it into 0.
     */
    public static final long gray500Alias1 = AppColors.gray500;
    public static final long blackAlias1 = AppColors.black;
    /**
     * Chains such as whiteAlias15 back to white all end at one base color. Changing a base
     * recolors every alias on its chain.
     */
    public static final long whiteAlias2 = AppColors.whiteAlias1;
    public static final long blackAlias2 = AppColors.blackAlias1;
    public static final long orangeAlias1 = AppColors.orange;
    public static final long whiteAlias3 = AppColors.whiteAlias2;
    public static final long whiteAlias4 = AppColors.whiteAlias3;
    public static final long blackAlias3 = AppColors.blackAlias2;
    public static final long whiteAlias5 = AppColors.whiteAlias4;
    public static final long blackAlias4 = AppColors.blackAlias3;
    public static final long whiteAlias6 = AppColors.whiteAlias5;
    public static final long blackAlias5 = AppColors.blackAlias4;
    public static final long gray500Alpha20Alias = AppColors.gray500Alpha20;
    public static final long gray700Alias1 = AppColors.gray700;
    public static final long gray900Alias1 = AppColors.gray900;
    public static final long whiteAlias7 = AppColors.whiteAlias6;
    public static final long whiteAlias8 = AppColors.whiteAlias7;
    public static final long gray800Alias1 = AppColors.gray800;
    public static final long blackAlias6 = AppColors.blackAlias5;
    public static final long whiteAlias9 = AppColors.whiteAlias8;
    public static final long blackAlias7 = AppColors.blackAlias6;
    public static final long whiteAlias10 = AppColors.whiteAlias9;
    public static final long orangeAlias2 = AppColors.orangeAlias1;
    public static final long blackAlias8 = AppColors.blackAlias7;
    public static final long gray800Alias2 = AppColors.gray800Alias1;
    public static final long whiteAlias11 = AppColors.whiteAlias10;
    public static final long gray800Alias3 = AppColors.gray800Alias2;
    public static final long whiteAlias12 = AppColors.whiteAlias11;
    public static final long gray800Alias4 = AppColors.gray800Alias3;
    public static final long whiteAlias13 = AppColors.whiteAlias12;
    public static final long gray500Alias2 = AppColors.gray500Alias1;
    public static final long gray700Alias2 = AppColors.gray700Alias1;
    public static final long gray900Alias2 = AppColors.gray900Alias1;
    public static final long whiteAlias14 = AppColors.whiteAlias13;
    public static final long whiteAlias15 = AppColors.whiteAlias14;

    /**
     * Only some aliases have a getter. The rest can still be read through their public fields.
     */
    public static final long getBlackAlias1() {
        return blackAlias1;
    }

    public static final long getWhiteAlias3() {
        return whiteAlias3;
    }

    public static final long getBlackAlias5() {
        return blackAlias5;
    }

    public static final long getWhiteAlias1() {
        return whiteAlias1;
    }

    public static final long getWhiteAlias2() {
        return whiteAlias2;
    }

    public static final long getOrangeAlias1() {
        return orangeAlias1;
    }

    public static final long getWhiteAlias4() {
        return whiteAlias4;
    }

    public static final long getWhiteAlias6() {
        return whiteAlias6;
    }

    public static final long getBlack() {
        return black;
    }

    public static final long getBlue() {
        return blue;
    }

    public static final long getGreen() {
        return green;
    }

    public static final long getLightBlue() {
        return lightBlue;
    }

    public static final long getOrange() {
        return orange;
    }

    public static final long getGray50() {
        return gray50;
    }

    public static final long getGray800() {
        return gray800;
    }

    public static final long getGray500() {
        return gray500;
    }

    public static final long getRed() {
        return red;
    }

    public static final long getGray600() {
        return gray600;
    }

    public static final long getGray700() {
        return gray700;
    }

    public static final long getGray500Alpha20() {
        return gray500Alpha20;
    }

    public static final long getGray500Alpha10() {
        return gray500Alpha10;
    }

    public static final long getDarkBlue() {
        return darkBlue;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long getYellow() {
        return yellow;
    }

    public static final long getWhiteAlias12() {
        return whiteAlias12;
    }

    public static final long getWhiteAlias9() {
        return whiteAlias9;
    }

    public static final long getBlackAlias8() {
        return blackAlias8;
    }

    public static final long getWhiteAlias13() {
        return whiteAlias13;
    }

    public static final long getGray800Alias1() {
        return gray800Alias1;
    }

    public static final long getBlackAlias7() {
        return blackAlias7;
    }

    public static final long getOrangeAlias2() {
        return orangeAlias2;
    }

    public static final long getGray800Alias2() {
        return gray800Alias2;
    }

    public static final long getGray800Alias4() {
        return gray800Alias4;
    }

    public static final long getBlackAlias4() {
        return blackAlias4;
    }
}
