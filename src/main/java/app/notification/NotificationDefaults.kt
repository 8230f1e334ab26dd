/*
 * Supplies notification colors that are computed during composition from the current Material
 * theme.
 */
package app.notification

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import ui.theme.AppColors

object NotificationDefaults {

    @get:Composable
    val backgroundColor: Color
        get() = AppColors.getColorSteel().copy(alpha = 0.8f).compositeOver(
            MaterialTheme.colors.surface
        )

    @get:Composable
    val primaryActionColor: Color
        get() {
            val colors = MaterialTheme.colors
            // Light themes lay surface at 60% opacity over onPrimary; dark themes use secondary
            // unchanged.
            return if (colors.isLight)
                colors.surface.copy(alpha = 0.6f)
                    .compositeOver(colors.onPrimary)
            else
                colors.secondary
        }
}
