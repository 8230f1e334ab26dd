/*
 * Appends 48dp top and 32dp bottom padding to the given modifier, leaving horizontal sides
 * unpadded.
 */
package lanmelia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SignUpOfferingPaddingModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = modifier.padding(top = 48.dp, bottom = 32.dp)
}
