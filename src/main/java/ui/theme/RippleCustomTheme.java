package ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

/**
 * Holds no state, so one shared INSTANCE serves every call.
 */
public final class RippleCustomTheme implements RippleTheme {
    public static final RippleCustomTheme INSTANCE = new RippleCustomTheme();

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        // Each replaceable group opened here must be closed before return. An early return between
        // start and end would unbalance the composer.
        composer.startReplaceableGroup(1889490372);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1889490372, i, -1, "eu.eldenia.commons.ui.compose.RippleCustomTheme.rippleAlpha (Theme.kt:47)");
        }
        // Passing true applies the light-theme rule whatever the actual theme is, with dark gray
        // as the content color.
        RippleAlpha alpha = RippleTheme.Companion.defaultRippleAlpha_DxMtmZc(Color.Companion.getDarkGray_0d7_KjU(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return alpha;
    }

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int i) {
        composer.startReplaceableGroup(973835263);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(973835263, i, -1, "eu.eldenia.commons.ui.compose.RippleCustomTheme.defaultColor (Theme.kt:43)");
        }
        // Uses the same dark gray and light-theme flag as rippleAlpha, so ripple color and alpha
        // follow one rule.
        long defaultRippleColor_5vOe2sY = RippleTheme.Companion.defaultRippleColor_5vOe2sY(Color.Companion.getDarkGray_0d7_KjU(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleColor_5vOe2sY;
    }
}
