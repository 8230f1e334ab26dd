/*
 * Composable helper that extends the given modifier chain so the element fills all available
 * height.
 */
package app.events3

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object FillMaxHeightModifier {
    @Composable
    operator fun invoke(thenIf: Modifier): Modifier = thenIf
        .fillMaxHeight()
}
