/*
 * Applies status and navigation bar colours, icon lightness, visibility and contrast for one
 * window through a WindowInsetsControllerCompat made from the view. When the window is null, there
 * is no controller and every call does nothing. Each colour method first sets icon lightness and
 * then reads it back to choose the colour.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import functions.OneArgFunction

class SystemBarsController(
    private val view: View,
    private val window: Window?,
) : ModalSheetState {
    /**
     * This is null when the window is null, so every controller call below is skipped.
     */
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun applyStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: OneArgFunction<Color, Color>,
    ) {
        // Lightness is applied before the check. So the transform runs only when light content is
        // asked for but the controller still reports non-light status icons, or when there is no
        // controller.
        setStatusBarLight(isLightContent)
        window?.statusBarColor = if (isLightContent && !(insetsController?.isAppearanceLightStatusBars ?: false)) {
            transformColorForLightContent.invoke(color)
        } else {
            color
        }.toArgb()
    }

    override fun setStatusBarVisible(visible: Boolean) {
        if (visible) {
            insetsController?.show(WindowInsetsCompat.Type.statusBars())
        } else {
            insetsController?.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun applyNavigationBarColor(
        color: Color,
        isLightContent: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: OneArgFunction<Color, Color>,
    ) {
        // The navigation colour follows the same order as the status colour: lightness and
        // contrast are set first, then the colour is chosen from the controller's reported
        // lightness.
        setNavigationBarLight(isLightContent)
        setNavigationContrast(enforceContrast)
        window?.navigationBarColor = if (isLightContent && !(insetsController?.isAppearanceLightNavigationBars ?: false)) {
            transformColorForLightContent.invoke(color)
        } else {
            color
        }.toArgb()
    }

    override fun setNavigationContrast(enforce: Boolean) {
        // The contrast property exists only from Android Q onwards. On older versions the request
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = enforce
        }
    }

    override fun setNavigationBarLight(isLight: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = isLight
    }

    override fun setStatusBarLight(isLight: Boolean) {
        insetsController?.isAppearanceLightStatusBars = isLight
    }
}
