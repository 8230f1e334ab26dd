/*
 * Appends 4dp top and 8dp bottom padding to the given modifier, with no horizontal padding.
 */
package lanmelia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ButtonFooterTermsModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = modifier.padding(top = 4.dp, bottom = 8.dp)
}
