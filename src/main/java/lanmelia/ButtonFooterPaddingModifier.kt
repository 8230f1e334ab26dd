/*
 * Appends 24dp start and end padding and 16dp top padding to the given modifier, leaving the
 * bottom unpadded.
 */
package lanmelia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ButtonFooterPaddingModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp)
}
