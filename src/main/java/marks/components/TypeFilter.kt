/*
 * Renders a type filter section: a header with a button, then a wrapping row of selectable chips,
 * one per entry in state.types. The header's state is derived from TypeFilterState and cached
 * across recompositions. Chip clicks and header clicks are passed straight through to the caller's
 * handlers.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.SelectableChip
import app.filter.state.FilterHeaderState
import app.filter.state.TypeFilterState
import app.fishing.model.FilterOption
import app.fishing.res.StringIds
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun TypeFilter(
    state: TypeFilterState,
    onHeaderButtonClick: () -> Unit = NoOpAction,
    onItemClick: (FilterOption) -> Unit = NoOpItemAction
) {
    // Rebuilt only when state or onHeaderButtonClick changes. hasEnabledType chooses the button
    // label and also sets whether the button is enabled, so with no enabled type the button shows
    // the other label and is disabled.
    val headerState = remember(state, onHeaderButtonClick) {
        FilterHeaderState(
            title = state.title,
            buttonTitle = if (state.hasEnabledType) StringIds.enabledTypesButtonLabel else StringIds.noEnabledTypesButtonLabel,
            buttonEnabled = state.hasEnabledType
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeaderContent(
            filterHeaderState = headerState,
            onClick = onHeaderButtonClick
        )

        // Chips wrap onto new lines as needed, with 8 dp between chips and 8 dp between lines.
        FlowRow(
            mainAxisAlignment = FlowMainAxisAlignment.Start,
            mainAxisSpacing = 8.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Start,
            crossAxisSpacing = 8.dp
        ) {
            // Every chip gets the same onItemClick, and its selected look comes from the option's
            // own selected flag.
            state.types.forEach { filterOption ->
                SelectableChip(
                    selectableChipData = filterOption,
                    selected = filterOption.selected,
                    onClick = onItemClick
                )
            }
        }
    }
}
