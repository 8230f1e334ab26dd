/*
 * Renders a time-range filter: a header with a title and button above two fields showing the
 * chosen start and end times. Each bound is stored in epoch milliseconds and formatted with the
 * caller's date pattern. A tap on the header goes to onButtonClick. A tap on a field reports
 * ExtTimeFrom or ExtTimeTo through onFilterTypeSelected.
 */
package marks.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.state.DateTimeFilterState
import app.filter.state.FilterHeaderState
import app.filter.state.FilterValueFieldState
import app.fishing.filter.FilterType
import app.fishing.res.StringIds
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Time range filter form with header (using [FilterHeaderContent]) and from/to time fields.
 */
@Composable
fun TimeFilterContent(
    state: DateTimeFilterState,
    @StringRes title: Int,
    buttonEnabled: Boolean,
    sdfFormat: String,
    onButtonClick: () -> Unit = TimeFilterNoOpAction,
    onFilterTypeSelected: (FilterType) -> Unit = TimeFilterNoOpConsumer,
) {
    // Rebuilt when state, onButtonClick, title or buttonEnabled changes.
    val headerState = remember(state, onButtonClick, title, buttonEnabled) {
        // Only title and buttonEnabled reach the header state; the other keys only force a new
        // instance.
        FilterHeaderState(
            title = title,
            buttonEnabled = buttonEnabled,
        )
    }

    // An unset start shows its lower limit fromMin, and an unset end shows toMax, so neither field
    // is blank.
    val from = remember(state.from, state.fromMin) {
        timeLabel(StringIds.timeFrom, state.from ?: state.fromMin, sdfFormat)
    }
    val to = remember(state.to, state.toMax) {
        timeLabel(StringIds.timeTo, state.to ?: state.toMax, sdfFormat)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterHeaderContent(
            filterHeaderState = headerState,
            onClick = onButtonClick,
        )

        // The fields do not edit times themselves; they only tell the caller which bound was
        // tapped.
        FilterValuesField(
            from = from,
            to = to,
            fromClicked = { onFilterTypeSelected(FilterType.ExtTimeFrom) },
            toClicked = { onFilterTypeSelected(FilterType.ExtTimeTo) },
        )
    }
}

/**
 * Creates a new SimpleDateFormat on each call, using the default locale and time zone; with the
 * pattern HH:mm, a value shows only its hour and minute.
 */
private fun timeLabel(@StringRes labelRes: Int, value: Long, format: String): FilterValueFieldState {
    val text = SimpleDateFormat(format).format(Date(value))
    return FilterValueFieldState(label = labelRes, text = text)
}
