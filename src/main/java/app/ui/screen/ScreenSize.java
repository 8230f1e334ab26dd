package app.ui.screen;

import android.app.Activity;

import androidx.compose.material3.windowsizeclass.WindowSizeClassKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.window.layout.WindowMetricsCalculator;

public abstract class ScreenSize {

    /**
     * Returns the current window size in dp, packed into a long. It must run inside composition
     * because it reads the context and density locals.
     */
    public static final long getScreenSize(Composer composer, int changed) {
        // Every start must reach its matching end, or the composition groups fall out of step.
        composer.startReplaceableGroup(1418453626);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1418453626, changed, -1, "eu.eldenia.commons.ui.utils.getScreenSize (ScreenUtility.kt:11)");
        Activity context = WindowSizeClassKt.findActivity(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        WindowMetricsCalculator windowMetricsCalculator = WindowMetricsCalculator.Companion.getOrCreate();
        // Window bounds come in pixels. The density below converts them to dp.
        long screenSizePx = RectHelper_androidKt.toComposeRect(windowMetricsCalculator.computeCurrentWindowMetrics(context).getBounds()).getSize_NH_jbRc();
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        long screenSize = density.toDpSize_k_rfVVM(screenSizePx);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceableGroup();
        return screenSize;
    }
}
