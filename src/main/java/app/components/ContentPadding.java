/*
 * Singleton of fixed padding sizes plus one PaddingValues built once from them during static
 * initialization; INSTANCE and instance point to the same object.
 */
package app.components;

import androidx.compose.foundation.layout.PaddingValues;
import ui.theme.ThemeValuesKt;

public final class ContentPadding {

    public static final ContentPadding INSTANCE = new ContentPadding();
    public static final ContentPadding instance = INSTANCE;

    public static final float largePadding = (float) 21.5;
    public static final float smallPadding = (float) 8;
    /**
     * Arguments alternate large, small, large, small, and getPaddingValues returns this shared
     * object instead of building a new one.
     */
    public static final PaddingValues paddingValues = ThemeValuesKt.paddingValues(
            largePadding,
            smallPadding,
            largePadding,
            smallPadding
    );

    public final PaddingValues getPaddingValues() {
        return paddingValues;
    }

}
