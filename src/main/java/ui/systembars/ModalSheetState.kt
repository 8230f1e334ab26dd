package ui.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import functions.OneArgFunction

/**
 * Where light content is asked for but the platform can't draw dark bar icons, the bar colour is
 * darkened by this scrim so that the light icons stay readable.
 */
val BlackScrimmed: OneArgFunction<Color, Color> = { original -> Color.Black.copy(alpha = 0.3f).compositeOver(original) }

/**
 * The system bars (status and navigation bar) of the window that a screen or sheet shows in. A
 * "light content" or "dark icons" flag asks for dark bar icons, for use over a light colour.
 */
interface ModalSheetState {
    fun applyStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: OneArgFunction<Color, Color> = BlackScrimmed,
    )

    fun setStatusBarVisible(visible: Boolean)

    fun applyNavigationBarColor(
        color: Color,
        isLightContent: Boolean,
        enforceContrast: Boolean = true,
        transformColorForLightContent: OneArgFunction<Color, Color> = BlackScrimmed,
    )

    fun setNavigationContrast(enforce: Boolean)

    fun setNavigationBarLight(isLight: Boolean)

    fun setStatusBarLight(isLight: Boolean)

    fun setSystemBarsColor(color: Color, darkIcons: Boolean) {
        applyStatusBarColor(color, darkIcons)
        applyNavigationBarColor(color, darkIcons)
    }

    fun setStatusBarColor(color: Color, darkIcons: Boolean) = applyStatusBarColor(color, darkIcons)

    fun setNavigationBarColor(color: Color, darkIcons: Boolean) = applyNavigationBarColor(color, darkIcons)

    /** Both bars take statusBarColor; their icons are set apart. */
    fun setSystemBarColors(statusBarColor: Color, darkStatusBarIcons: Boolean, darkNavigationBarIcons: Boolean) {
        applyStatusBarColor(statusBarColor, darkStatusBarIcons)
        applyNavigationBarColor(statusBarColor, darkNavigationBarIcons)
    }

    fun applySystemBars(color: Color, darkStatusBarIcons: Boolean, darkNavigationBarIcons: Boolean) =
        setSystemBarColors(color, darkStatusBarIcons, darkNavigationBarIcons)

    fun updateSystemBars(color: Color, isLightContent: Boolean) = setSystemBarsColor(color, isLightContent)

    fun setColor(color: Color, darkIcons: Boolean) = setSystemBarsColor(color, darkIcons)

    /** The bars' colour behind a sheet; a light one gets dark icons. */
    fun animateScrim(color: Color) = setSystemBarsColor(color, color.luminance() > 0.5f)

    /** The status bar shows while the window has the height for it, as in portrait. */
    fun setVisible(visible: Boolean) = setStatusBarVisible(visible)

    fun setPortrait(isPortrait: Boolean) = setVisible(isPortrait)

    fun updateOrientation(isPortrait: Boolean) = setVisible(isPortrait)
}

/** The system bars of the window that this composition shows in, a dialog's or the activity's. */
@Composable
fun rememberModalSheetState(): ModalSheetState {
    val view = LocalView.current
    return remember(view) { SystemBarsController(view, view.findWindow()) }
}

private fun View.findWindow(): Window? =
    (parent as? DialogWindowProvider)?.window ?: context.findWindow()

private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}
