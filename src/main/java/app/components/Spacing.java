package app.components;

import androidx.compose.ui.unit.Dp;

public final class Spacing {

    public static final Spacing INSTANCE = new Spacing();

    /**
     * All values are in dp. extraSmall is 2dp.
     */
    public static final float extraSmall = Dp.constructor_impl((float) 2);

    public final float getExtraSmall() {
        return extraSmall;
    }

    /**
     * Larger steps live here. medium (24dp) is exactly half of large (48dp).
     */
    public static final class SpacingScale {

        public static final SpacingScale INSTANCE = new SpacingScale();

        public static final float medium = Dp.constructor_impl((float) 24);
        public static final float large = Dp.constructor_impl((float) 48);

        public final float getLarge() {
            return large;
        }

        public final float getMedium() {
            return medium;
        }
    }
}
