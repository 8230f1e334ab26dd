/*
 * Builds a click modifier on a caller-supplied interaction source: long presses run onLongClick,
 * and plain taps run the optional onDoubleClick through a null-tolerant wrapper. It draws no
 * indication, is always enabled, and must be invoked during composition.
 */
package app.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalFoundationApi::class)
class DoubleActionHeaderClickableA(
    private val source: MutableInteractionSource,
    private val onLongClick: () -> Unit,
    private val onDoubleClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Keyed on onDoubleClick, so the wrapper is rebuilt only when that action changes;
        // otherwise the same onClick instance survives recomposition.
        val callback = remember(onDoubleClick) { DoubleActionCallbackA(onDoubleClick) }
        return modifier.combinedClickable(
            interactionSource = source,
            indication = null,
            enabled = true,
            onLongClick = onLongClick,
            onClick = callback
        )
    }
}
