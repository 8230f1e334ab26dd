/*
 * Holds the palette as static constants in three layers. Base colors are built by Compose's
 * ColorKt.Color from packed ARGB numbers and stored as raw long. Alias tokens copy a base color or
 * an earlier alias. Color fields come from ThemeValuesKt.boxColor, applied to those longs or to
 * extra packed values. Class initialization runs the field initializers in the order written, so a
 * field that reads another depends on that field appearing above it. Getters expose only some of
 * the long and Color fields.
 */
package ui.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * ColorKt.Color returns Compose's Color value class, which Java sees as its underlying long.
     * The L suffix is required because literals such as 4278225137 exceed the int range, and it
     * also selects the long overload.
     */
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
     * These two literals fit in an int, so they take the int overload of ColorKt.Color, which
     * reads the same 32-bit ARGB layout as the long overload.
     */
    public static final long gray500Alpha20 = ColorKt.Color(863864724);
    public static final long gray500Alpha10 = ColorKt.Color(427657108);

    // Theme tokens; each one refers to a color declared above it.
    public static final long whiteAlias1 = AppColors.white;
    public static final long gray500Alias1 = AppColors.gray500;
    public static final long blackAlias1 = AppColors.black;
    /**
     * A qualified read such as AppColors.whiteAlias1 compiles even above its target's declaration,
     * but it would then see 0 during class initialization. Each alias must therefore stay below
     * the field it copies. Through the chain every whiteAliasN resolves to white, for example
     * whiteAlias3 to whiteAlias2 to whiteAlias1 to white.
     */
    public static final long whiteAlias2 = AppColors.whiteAlias1;
    public static final long blackAlias2 = AppColors.blackAlias1;
    /**
     * orangeAlias2 below copies this field, so both resolve to orange.
     */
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
    /**
     * gray800Alias1 starts a chain that ends at gray800Alias4, so getGray800Alias4 returns the
     * same long as getGray800. The blackAliasN chain ends at black in the same way.
     */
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
    /**
     * gray500Alias2, gray700Alias2 and gray900Alias2 each pass through a first alias, so all three
     * equal their base gray.
     */
    public static final long gray500Alias2 = AppColors.gray500Alias1;
    public static final long gray700Alias2 = AppColors.gray700Alias1;
    public static final long gray900Alias2 = AppColors.gray900Alias1;
    public static final long whiteAlias14 = AppColors.whiteAlias13;
    public static final long whiteAlias15 = AppColors.whiteAlias14;

    // The colours that Kotlin screens read, boxed so that Kotlin sees them as Color; each
    // refers to a color declared above it or gives its own packed value.
    public static final Color colorWhite = ThemeValuesKt.boxColor(white);
    public static final Color colorBlack = ThemeValuesKt.boxColor(black);
    public static final Color colorRed = ThemeValuesKt.boxColor(red);
    public static final Color colorOrange = ThemeValuesKt.boxColor(orange);
    /**
     * colorSilver, secondaryText and silver all box gray500, and colorSteel, border and
     * borderColor all box gray600. Each one is its own boxColor call.
     */
    public static final Color colorSilver = ThemeValuesKt.boxColor(gray500);
    public static final Color colorSteel = ThemeValuesKt.boxColor(gray600);
    public static final Color colorSlate = ThemeValuesKt.boxColor(gray700);
    public static final Color colorCharcoal = ThemeValuesKt.boxColor(gray800);
    public static final Color colorGreenDeep = ThemeValuesKt.boxColor(green);
    public static final Color colorIndigo = ThemeValuesKt.boxColor(darkBlue);
    public static final Color colorAmber = ThemeValuesKt.boxColor(yellow);
    public static final Color colorGreyLight = ThemeValuesKt.boxColor(gray50);
    /**
     * The next five colors have no named base long, so their packed values exist only here.
     * colorOverlayDark's value is repeated in ColorOverlayDark below, so changing one does not
     * change the other.
     */
    public static final Color colorYellowPale = ThemeValuesKt.boxColor(ColorKt.Color(4294964164L));
    public static final Color colorTealDark = ThemeValuesKt.boxColor(ColorKt.Color(4278217052L));
    public static final Color colorOverlayDark = ThemeValuesKt.boxColor(ColorKt.Color(2566914048L));
    public static final Color colorOverlayLight = ThemeValuesKt.boxColor(ColorKt.Color(872415231L));
    public static final Color colorWhiteMediumDark = ThemeValuesKt.boxColor(ColorKt.Color(2583691263L));
    /**
     * colorGradientStart and colorTopBarBackground both box gray900. colorIconTint and
     * contentColor box white, as colorWhite does.
     */
    public static final Color colorGradientStart = ThemeValuesKt.boxColor(gray900);
    public static final Color colorTopBarBackground = ThemeValuesKt.boxColor(gray900);
    public static final Color colorIconTint = ThemeValuesKt.boxColor(white);
    public static final Color colorCursor = ThemeValuesKt.boxColor(red);
    /**
     * A change to a base long flows to every field that boxes it. For example, editing red changes
     * colorRed, colorCursor, appColorRed and progressColor alike.
     */
    public static final Color secondaryText = ThemeValuesKt.boxColor(gray500);
    public static final Color contentColor = ThemeValuesKt.boxColor(white);
    public static final Color cardBackground = ThemeValuesKt.boxColor(gray800);
    public static final Color border = ThemeValuesKt.boxColor(gray600);
    public static final Color borderColor = ThemeValuesKt.boxColor(gray600);
    public static final Color appColorRed = ThemeValuesKt.boxColor(red);
    public static final Color silver = ThemeValuesKt.boxColor(gray500);
    public static final Color progressColor = ThemeValuesKt.boxColor(red);
    public static final Color progressTrackColor = ThemeValuesKt.boxColor(gray700);
    /**
     * ColorWhite, ColorOverlayDark and Black differ from colorWhite, colorOverlayDark and
     * colorBlack only in case, and Java treats them as distinct fields.
     */
    public static final Color ColorWhite = ThemeValuesKt.boxColor(white);
    public static final Color ColorOverlayDark = ThemeValuesKt.boxColor(ColorKt.Color(2566914048L));
    public static final Color Black = ThemeValuesKt.boxColor(black);

    // The roles that ThemeKt's light and dark palettes take by position (see there).
    public static final Color onPrimary = ThemeValuesKt.boxColor(white);
    public static final Color background = ThemeValuesKt.boxColor(gray50);
    public static final Color accent = ThemeValuesKt.boxColor(red);
    public static final Color highlight = ThemeValuesKt.boxColor(white);
    public static final Color textPrimary = ThemeValuesKt.boxColor(black);
    public static final Color divider = ThemeValuesKt.boxColor(white);
    public static final Color placeholder = ThemeValuesKt.boxColor(black);
    public static final Color selected = ThemeValuesKt.boxColor(black);
    /**
     * success boxes gray900 and primary boxes gray800. Every other role in this block uses white,
     * gray50, black, red or orange.
     */
    public static final Color success = ThemeValuesKt.boxColor(gray900);
    public static final Color info = ThemeValuesKt.boxColor(black);
    public static final Color pressed = ThemeValuesKt.boxColor(red);
    public static final Color active = ThemeValuesKt.boxColor(orange);
    public static final Color primary = ThemeValuesKt.boxColor(gray800);
    public static final Color error = ThemeValuesKt.boxColor(white);
    public static final Color focus = ThemeValuesKt.boxColor(white);
    public static final Color tertiary = ThemeValuesKt.boxColor(white);
    public static final Color separator = ThemeValuesKt.boxColor(white);

    /**
     * These getters return the raw packed long, not a boxed Color. Only some of the long fields
     * above have a getter.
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

    /**
     * These getters return the static Color fields, so each call yields the same reference.
     */
    public static final Color getColorSilver() {
        return colorSilver;
    }

    public static final Color getColorRed() {
        return colorRed;
    }

    public static final Color getColorBlack() {
        return colorBlack;
    }

    public static final Color getColorWhite() {
        return colorWhite;
    }

    public static final Color getColorCharcoal() {
        return colorCharcoal;
    }

    public static final Color getColorYellowPale() {
        return colorYellowPale;
    }

    public static final Color getColorGreenDeep() {
        return colorGreenDeep;
    }

    public static final Color getColorTealDark() {
        return colorTealDark;
    }

    public static final Color getColorSteel() {
        return colorSteel;
    }
}
