/*
 * Builds the scrollable filter panel for marks from one ViewState, showing either a place-oriented
 * or a catch-oriented set of filter sections. MarksFilterScreen is the public entry point. It
 * shows nothing while loading, then hands its callbacks to one of two private section builders.
 * Each section binds one slice of ViewState to a shared filter component and tags every callback
 * with a FilterType, so the caller can tell which filter fired. Nothing is stored here: changes
 * leave through the callbacks and come back as a new ViewState.
 */
package app.fishing.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.HorizontalSeparator
import app.fishing.model.FilterOption
import app.fishing.res.StringIds
import marks.components.DateFilterContent
import marks.components.RangeSliderFilter
import marks.components.SliderFilter
import marks.components.TimeFilterContent
import marks.components.TypeFilter
import ui.theme.spacerVertical

/**
 * Lays out the catch filters top to bottom: catch type, length, weight, technique, bait/lure,
 * date, time. Full-width separators sit between them. Only this layout takes onToggleFilterSwitch,
 * which it wires to the two range sliders.
 */
@Composable
private fun MarkCatchFilter(
    filterState: ViewState,
    onClickTypeActionButton: (FilterType) -> Unit,
    onClickType: (FilterType, FilterOption) -> Unit,
    onClickResetFilter: (FilterType) -> Unit,
    onSelectedFilterRange: (FilterType, ClosedFloatingPointRange<Float>) -> Unit,
    onClickDateTime: (FilterType, FilterType) -> Unit,
    onToggleFilterSwitch: (FilterType, Boolean) -> Unit,
) {
    TypeFilter(
        state = filterState.catchTypeList,
        onHeaderButtonClick = {
            onClickTypeActionButton(FilterType.CatchType)
        },
        onItemClick = {
            onClickType(FilterType.CatchType, it)
        }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    // The reset button, range changes and switch toggles are all reported under FilterType.Length.
    // The weight block below repeats this pattern with FilterType.Weight.
    RangeSliderFilter(
        state = filterState.lengthFilterState,
        onButtonClick = { onClickResetFilter(FilterType.Length) },
        onRangeChange = { onSelectedFilterRange(FilterType.Length, it) },
        onTextSwitchChange = { onToggleFilterSwitch(FilterType.Length, it) }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    RangeSliderFilter(
        state = filterState.weightFilterState,
        onButtonClick = { onClickResetFilter(FilterType.Weight) },
        onRangeChange = { onSelectedFilterRange(FilterType.Weight, it) },
        onTextSwitchChange = { onToggleFilterSwitch(FilterType.Weight, it) }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    TypeFilter(
        state = filterState.techniqueFilterState,
        onHeaderButtonClick = {
            onClickTypeActionButton(FilterType.Technique)
        },
        onItemClick = {
            onClickType(FilterType.Technique, it)
        }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    TypeFilter(
        state = filterState.baitLuresFilterState,
        onHeaderButtonClick = {
            onClickTypeActionButton(FilterType.BaitLure)
        },
        onItemClick = {
            onClickType(FilterType.BaitLure, it)
        }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    // The reset header is enabled only when the catch date state reports hasBounds. A header click
    // is reported as a reset of FilterType.Date. Picking a type is reported as the pair
    // (FilterType.Date, chosen type).
    DateFilterContent(
        title = StringIds.dateFilterTitle,
        buttonEnabled = filterState.catchDateFilterState.hasBounds,
        state = filterState.catchDateFilterState,
        onHeaderClick = { onClickResetFilter(FilterType.Date) },
        onTypeClick = { onClickDateTime(FilterType.Date, it) }
    )
    spacerVertical(16.dp)
    HorizontalSeparator(Modifier.fillMaxWidth())
    // Uses the same enable-and-reset pattern under FilterType.Time, and passes
    // filterState.timeFormat to the component as sdfFormat.
    TimeFilterContent(
        title = StringIds.timeFilterTitle,
        buttonEnabled = filterState.catchTimeFilterState.hasBounds,
        sdfFormat = filterState.timeFormat,
        state = filterState.catchTimeFilterState,
        onButtonClick = { onClickResetFilter(FilterType.Time) },
        onFilterTypeSelected = { onClickDateTime(FilterType.Time, it) }
    )
    // Adds trailing space after the last section so it is not flush with the bottom of the scroll
    // area.
    spacerVertical(32.dp)
}

/**
 * Lays out the place filters: place type, distance, date, time. It takes no switch callback. The
 * date and time blocks read the place states but report the same FilterType.Date and
 * FilterType.Time as the catch layout. The FilterType alone therefore does not say which set was
 * touched; only isPlaces does.
 */
@Composable
private fun MarkPlaceFilter(
    filterState: ViewState,
    onClickTypeActionButton: (FilterType) -> Unit,
    onClickType: (FilterType, FilterOption) -> Unit,
    onClickResetFilter: (FilterType) -> Unit,
    onSelectedFilterRange: (FilterType, ClosedFloatingPointRange<Float>) -> Unit,
    onClickDateTime: (FilterType, FilterType) -> Unit,
) {
    TypeFilter(
        state = filterState.placeTypeFilterState,
        onHeaderButtonClick = {
            onClickTypeActionButton(FilterType.PlaceType)
        },
        onItemClick = {
            onClickType(FilterType.PlaceType, it)
        }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    // A distance of 25f is sent as 25f..0f. The start holds the chosen value and the end is always
    // 0, so the receiver has to read the range's start to get the distance.
    SliderFilter(
        state = filterState.distanceFilterState,
        onButtonClick = { onClickResetFilter(FilterType.Distance) },
        onValueChange = {
            // The single slider value is passed on as a range ending at 0
            onSelectedFilterRange(FilterType.Distance, it..0f)
        }
    )
    HorizontalSeparator(Modifier.fillMaxWidth())
    DateFilterContent(
        title = StringIds.dateFilterTitle,
        buttonEnabled = filterState.placeDateFilterState.hasBounds,
        state = filterState.placeDateFilterState,
        onHeaderClick = { onClickResetFilter(FilterType.Date) },
        onTypeClick = { onClickDateTime(FilterType.Date, it) }
    )
    spacerVertical(16.dp)
    HorizontalSeparator(Modifier.fillMaxWidth())
    TimeFilterContent(
        title = StringIds.timeFilterTitle,
        buttonEnabled = filterState.placeTimeFilterState.hasBounds,
        sdfFormat = filterState.timeFormat,
        state = filterState.placeTimeFilterState,
        onButtonClick = { onClickResetFilter(FilterType.Time) },
        onFilterTypeSelected = { onClickDateTime(FilterType.Time, it) }
    )
    spacerVertical(32.dp)
}

/**
 * Entry point for the filter screen. The scroll state defaults to a remembered one, so a caller
 * can pass its own to keep or drive the scroll position. Every user action goes out through the
 * callbacks.
 */
@Composable
fun MarksFilterScreen(
    filterState: ViewState,
    state: ScrollState = rememberScrollState(),
    onClickType: (FilterType, FilterOption) -> Unit,
    onClickTypeActionButton: (FilterType) -> Unit,
    onClickResetFilter: (FilterType) -> Unit,
    onSelectedFilterRange: (FilterType, ClosedFloatingPointRange<Float>) -> Unit,
    onToggleFilterSwitch: (FilterType, Boolean) -> Unit,
    onClickDateTime: (FilterType, FilterType) -> Unit
) {
    // Fills the width and scrolls vertically, so the tall catch layout stays reachable on short
    // screens.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While loading, the column stays empty, so no section is drawn from incomplete state.
        if (!filterState.loading) {
            // isPlaces chooses the layout. The callbacks are passed by position, so they must
            // follow each private function's own parameter order, which differs from this
            // function's order. onToggleFilterSwitch goes only to the catch layout.
            if (filterState.isPlaces) {
                MarkPlaceFilter(
                    filterState,
                    onClickTypeActionButton,
                    onClickType,
                    onClickResetFilter,
                    onSelectedFilterRange,
                    onClickDateTime
                )
            } else {
                MarkCatchFilter(
                    filterState,
                    onClickTypeActionButton,
                    onClickType,
                    onClickResetFilter,
                    onSelectedFilterRange,
                    onClickDateTime,
                    onToggleFilterSwitch
                )
            }
        }
    }
}
