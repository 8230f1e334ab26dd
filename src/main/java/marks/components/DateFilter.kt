/*
 * Shows a date range filter as a header row above two tappable from/to fields, each showing a
 * formatted date. Values come from DateTimeFilterState: a missing from or to date falls back to
 * the state's fromMin or toMax bound, so each field always shows a date. Header taps go to
 * onHeaderClick. Field taps report FilterType.ExtDateFrom or ExtDateTo through onTypeClick. Both
 * callbacks default to do-nothing objects.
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
import java.util.Locale

@Composable
fun DateFilterContent(
    state: DateTimeFilterState,
    title: Int,
    buttonEnabled: Boolean,
    datePattern: String = "MMM d, yyyy",
    onHeaderClick: () -> Unit = NoOpAction,
    onTypeClick: (FilterType) -> Unit = NoOpConsumer,
) {
    val dateFormat = remember(datePattern) { SimpleDateFormat(datePattern, Locale.getDefault()) }
    val headerState = remember(state, onHeaderClick, title, buttonEnabled) {
        FilterHeaderState(title = title, buttonEnabled = buttonEnabled)
    }
    // Recomputed only when the chosen date or its lower bound changes. For example, from = null
    // and fromMin = 0 formats the epoch, which SimpleDateFormat renders in the default time zone.
    val fromValue = remember(state.from, state.fromMin) {
        dateFormat.formatValue(
            id = StringIds.filterDateFrom,
            millis = state.from ?: state.fromMin,
            pattern = datePattern,
        )
    }
    // Same as the from field, but an unset end date falls back to the upper bound toMax.
    val toValue = remember(state.to, state.toMax) {
        dateFormat.formatValue(
            id = StringIds.filterDateTo,
            millis = state.to ?: state.toMax,
            pattern = datePattern,
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        FilterHeaderContent(headerState, onHeaderClick)
        FilterValuesField(
            from = fromValue,
            to = toValue,
            fromClicked = { onTypeClick(FilterType.ExtDateFrom) },
            toClicked = { onTypeClick(FilterType.ExtDateTo) },
        )
    }
}

/**
 * Turns epoch milliseconds into a labelled field state. The date text comes from a new formatter
 * built from pattern, not from the receiver.
 */
private fun SimpleDateFormat.formatValue(
    @StringRes id: Int,
    millis: Long,
    pattern: String,
): FilterValueFieldState {
    val dateText = SimpleDateFormat(pattern).format(Date(millis))
    return FilterValueFieldState(
        label = id,
        text = dateText
    )
}
