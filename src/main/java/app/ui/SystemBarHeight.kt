/*
 * Returns the navigation bar and status bar heights in Dp for use in composables. Each function
 * first reads the platform's named dimension resource and converts its pixel size using the
 * current density. If that resource is not found, it falls back to the bottom or top system bar
 * window insets.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun getNavigationBarHeight(context: Context): Dp {
    val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // getIdentifier returns 0 when no matching resource exists, which sends the code to the insets
    // branch.
    return if (resourceId > 0) {
        val dimensionPixelSize = context.resources.getDimensionPixelSize(resourceId)
        with(LocalDensity.current) { dimensionPixelSize.toDp() }
    } else {
        // Inset values are in pixels for the given density, so they are converted back to Dp with
        // that same density.
        val bottom = WindowInsets.systemBars.getBottom(density = LocalDensity.current)
        with(LocalDensity.current) { bottom.toDp() }
    }
}

@Composable
fun getStatusBarHeight(context: Context): Dp {
    val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Same approach as the navigation bar, using the top inset as the fallback.
    return if (resourceId > 0) {
        val dimensionPixelSize = context.resources.getDimensionPixelSize(resourceId)
        with(LocalDensity.current) { dimensionPixelSize.toDp() }
    } else {
        val top = WindowInsets.systemBars.getTop(density = LocalDensity.current)
        with(LocalDensity.current) { top.toDp() }
    }
}
