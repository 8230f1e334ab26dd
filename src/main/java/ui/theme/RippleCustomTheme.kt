/*
 * Ripples take a fixed dark gray colour and the alpha levels that a light theme would give it,
 * whatever the content's colour is.
 */
@file:Suppress("DEPRECATION_ERROR")

package ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object RippleCustomTheme : RippleTheme {

    /**
     * Dark gray has a low luminance, so in a light theme the library picks its low-contrast alpha
     * set.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.DarkGray, true)

    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(Color.DarkGray, true)
}
