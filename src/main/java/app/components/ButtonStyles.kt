package app.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The design system's colours for buttons, cards and their texts, read from the app theme's
 * Material colours: light texts and the accents on the theme's dark surfaces.
 */
object ButtonStyles {
    val primary: Color @Composable get() = MaterialTheme.colors.secondary
    val onPrimary: Color @Composable get() = MaterialTheme.colors.onPrimary
    val accent: Color @Composable get() = MaterialTheme.colors.secondaryVariant
    val surface: Color @Composable get() = MaterialTheme.colors.surface
    val divider: Color @Composable get() = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    val snackbarBackground: Color @Composable get() = MaterialTheme.colors.surface
    val premiumBackground: Color @Composable get() = MaterialTheme.colors.background
}
