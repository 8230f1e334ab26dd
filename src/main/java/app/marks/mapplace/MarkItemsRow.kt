/*
 * Lays out each attribute of AttributesRowUiState in a row, with every item fixed at maxItemWidth.
 */
package app.marks.mapplace

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.contests.components.CatchAttributeItem
import app.effect.AttributesRowUiState
import ui.theme.Spacers

class MarkItemsRow(val attributes: AttributesRowUiState) {

    @Composable
    operator fun invoke(
        scope: RowScope,
        maxItemWidth: Dp
    ) {
        attributes.list.forEachIndexed { index, item ->
            CatchAttributeItem(item, modifier = Modifier.width(maxItemWidth))
            // Spacers go only between items: three items get two 4.dp gaps, one item gets none,
            // and an empty list draws nothing.
            if (index < attributes.list.lastIndex) {
                Spacers.spacerHorizontal(4.dp)
            }
        }
    }
}
