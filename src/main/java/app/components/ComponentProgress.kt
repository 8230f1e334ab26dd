package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Composable function for displaying a circular progress indicator.
 *
 * @param modifier The modifier to be applied to the progress indicator.
 * @param color The color of the progress indicator.
 * @param strokeWidth The width of the progress indicator stroke.
 * @param indeterminate The boolean to determine if the progress indicator is indeterminate.
 * @param progress The float value representing the progress percentage.
 */
@Composable
private fun CircularProgress(
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
    indeterminate: Boolean,
    progress: Float? = null,
) {
    // The Box centres the ring inside whatever bounds the modifier sets.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // In indeterminate mode, progress is ignored even when set.
        if (indeterminate) {
            CircularProgressIndicator(
                color = color,
                strokeWidth = strokeWidth
            )
        } else {
            // With no progress given, this draws an empty ring (0.0) rather than failing. Material
            // reads progress as a fraction from 0.0 to 1.0, so 0.5 fills half the ring.
            CircularProgressIndicator(
                progress = progress ?: 0.0F,
                color = color,
                strokeWidth = strokeWidth
            )
        }
    }
}

/**
 * Composable function for displaying a linear progress indicator.
 *
 * @param modifier The modifier to be applied to the progress indicator.
 * @param color The color of the progress indicator.
 * @param indeterminate The boolean to determine if the progress indicator is indeterminate.
 * @param progress The float value representing the progress percentage.
 */
@Composable
private fun LinearProgress(
    modifier: Modifier = Modifier,
    color: Color,
    indeterminate: Boolean,
    progress: Float? = null,
) {
    // In indeterminate mode, progress is ignored even when set.
    if (indeterminate) {
        LinearProgressIndicator(
            modifier = modifier,
            color = color
        )
    } else {
        // A null progress falls back to 0.0, an empty bar. The same 0.0 to 1.0 fraction applies.
        LinearProgressIndicator(
            progress = progress ?: 0.0F,
            modifier = modifier,
            color = color
        )
    }
}


@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    large: Boolean = false,
    indeterminate: Boolean = true,
    circular: Boolean = true,
    progress: Float? = null
) {

    val size = if (large) {
        app.components.Spacing.SpacingScale.instance.large
    } else {
        app.components.Spacing.SpacingScale.instance.medium
    }

    if (circular) {
        CircularProgress(
            modifier = modifier.size(size),
            color = MaterialTheme.colors.secondary,
            strokeWidth = app.components.Spacing.instance.extraSmall,
            indeterminate = indeterminate,
            progress = progress
        )
    } else {
        // Only the circular form gets the spacing size. The bar keeps the caller's modifier, so
        // large has no effect here.
        LinearProgress(
            modifier = modifier,
            color = MaterialTheme.colors.secondary,
            indeterminate = indeterminate,
            progress = progress
        )
    }
}
