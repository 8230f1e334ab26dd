package app.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Dp;

public final class ContentPadding {

    public static final ContentPadding INSTANCE = new ContentPadding();

    public static final float largePadding = Dp.constructor_impl((float) 21.5);
    public static final float smallPadding = Dp.constructor_impl((float) 8);
    /**
     * Arguments run start, top, end, bottom. That gives 21.5dp on both sides and 8dp above and
     * below.
     */
    public static final PaddingValues paddingValues = PaddingKt.PaddingValues_a9UjIt4(
            largePadding,
            smallPadding,
            largePadding,
            smallPadding
    );

    public final PaddingValues getPaddingValues() {
        return paddingValues;
    }

}
