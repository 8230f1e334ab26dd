/*
 * Spacing sizes stored as raw floats, with getters that turn them into Dp through
 * ThemeValuesKt.boxDp; the nested SpacingScale holds the medium and large steps the same way.
 */
package app.components;

import androidx.compose.ui.unit.Dp;
import ui.theme.ThemeValuesKt;

public final class Spacing {

    public static final Spacing INSTANCE = new Spacing();
    public static final Spacing instance = INSTANCE;

    public static final float extraSmall = (float) 2;

    /**
     * boxDp runs on every call; the Dp is not cached.
     */
    public final Dp getExtraSmall() {
        return ThemeValuesKt.boxDp(extraSmall);
    }

    /**
     * Separate singleton whose INSTANCE and instance alias one object, as in the outer class.
     */
    public static final class SpacingScale {

        public static final SpacingScale INSTANCE = new SpacingScale();
        public static final SpacingScale instance = INSTANCE;

        public static final float medium = (float) 24;
        public static final float large = (float) 48;

        public final Dp getLarge() {
            return ThemeValuesKt.boxDp(large);
        }

        public final Dp getMedium() {
            return ThemeValuesKt.boxDp(medium);
        }
    }
}
