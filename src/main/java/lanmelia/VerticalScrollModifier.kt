/*
 * Makes the given modifier vertically scrollable, using a scroll state that is remembered across
 * recompositions at the call site.
 */
package lanmelia

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object VerticalScrollModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = modifier.verticalScroll(rememberScrollState())
}
