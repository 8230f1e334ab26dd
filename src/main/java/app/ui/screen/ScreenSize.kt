package app.ui.screen

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.window.layout.WindowMetricsCalculator

object ScreenSize {

    /**
     * Returns the current window size in dp. It must run inside composition because it reads the
     * context and density locals.
     */
    @Composable
    fun getScreenSize(): DpSize {
        var context = LocalContext.current
        while (context !is Activity) context = (context as ContextWrapper).baseContext
        // Window bounds come in pixels. The density below converts them to dp.
        val screenSizePx = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(context).bounds.toComposeRect().size
        return with(LocalDensity.current) { screenSizePx.toDpSize() }
    }
}
