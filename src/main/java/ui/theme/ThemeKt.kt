/*
 * Builds the app's Material theme from two fixed palettes, the shared typography and the shared
 * shapes. AppTheme picks a palette and can pad content away from the system bars. The other entry
 * points only forward to it, so none of them turns on that padding.
 */
package ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Arguments bind by position to primary, primaryVariant, secondary, secondaryVariant, background,
 * surface, error, onPrimary, onSecondary, onBackground, onSurface and onError. The slot, not the
 * AppColors name, sets each role, so AppColors.onPrimary fills both primary and background.
 */
internal val lightColors: Colors = lightColors(
    AppColors.onPrimary,
    AppColors.background,
    AppColors.accent,
    AppColors.border,
    AppColors.onPrimary,
    AppColors.highlight,
    AppColors.colorOrange,
    AppColors.textPrimary,
    AppColors.divider,
    AppColors.placeholder,
    AppColors.selected,
    AppColors.colorWhite,
)

/**
 * Same positional order as the light palette, so AppColors.success is both primary and background.
 */
internal val darkColors: Colors = darkColors(
    AppColors.success,
    AppColors.info,
    AppColors.pressed,
    AppColors.active,
    AppColors.success,
    AppColors.primary,
    AppColors.colorOrange,
    AppColors.error,
    AppColors.focus,
    AppColors.tertiary,
    AppColors.separator,
    AppColors.colorWhite,
)

/**
 * The dark palette is the default, and only darkTheme = false selects the light one.
 */
@Composable
fun AppTheme(darkTheme: Boolean = true, isFullscreenActivity: Boolean = false, content: @Composable () -> Unit) = MaterialTheme(
    colors = if (darkTheme) darkColors else lightColors,
    typography = typography,
    shapes = AppShapes.materialShapes,
    content = if (isFullscreenActivity) {
        // A fullscreen activity draws under the system bars, so its content is kept out of them.
        { Box(Modifier.systemBarsPadding()) { content() } }
    } else {
        // Other screens get their content unchanged, with no inset padding.
        content
    }
)

/**
 * Naming darkTheme sends this call to the overload above, with isFullscreenActivity left false.
 */
@Composable
fun AppTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme = isDarkTheme, content = content)

@Composable
fun FishDeeperTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) = AppTheme(darkTheme = darkTheme, content = content)

@Composable
fun BaseTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) = AppTheme(darkTheme = darkTheme, content = content)
