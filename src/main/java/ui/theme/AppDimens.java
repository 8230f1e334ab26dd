package ui.theme;

import androidx.compose.ui.unit.Dp;

public abstract class AppDimens {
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
        // All four 48 dp sizes read commonSize, so changing it moves them together. The other
        // sizes are fixed literals.
        float commonSize = 48;
        // Dp.constructor_impl yields the raw float that the field stores. For example, 48 is kept
        // as 48f and callers treat it as dp.
        firstSize48 = Dp.constructor_impl(commonSize);
        size44 = Dp.constructor_impl(44);
        secondSize48 = Dp.constructor_impl(commonSize);
        size16 = Dp.constructor_impl(16);
        thirdSize48 = Dp.constructor_impl(commonSize);
        size520 = Dp.constructor_impl(520);
        size384 = Dp.constructor_impl(384);
        size440 = Dp.constructor_impl(440);
        fourthSize48 = Dp.constructor_impl(commonSize);
    }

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
}
