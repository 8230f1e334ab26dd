/*
 * An immutable snapshot of the fishing filter screen. It holds one state per filter, each with a
 * default title, plus the time format, a loading flag and the isPlaces mode. When isPlaces is
 * true, the relevant filters are place type, distance, and the place date and time. Otherwise they
 * are catch type, technique, bait, length, weight, and the catch date and time. The date and time
 * getters pick the pair for the current mode, so callers and hasActiveFilters read one property in
 * either mode.
 */
package app.fishing.filter

import app.filter.state.DateTimeFilterState
import app.filter.state.RangeSliderFilterState
import app.filter.state.SliderFilterState
import app.filter.state.TypeFilterState
import app.fishing.res.StringIds

data class ViewState(

    val catchTypeList: TypeFilterState = TypeFilterState(
        title = StringIds.catchTypeTitle,
    ),
    val techniqueFilterState: TypeFilterState = TypeFilterState(
        title = StringIds.techniqueTitle,
    ),
    val baitLuresFilterState: TypeFilterState = TypeFilterState(
        title = StringIds.baitLuresTitle,
    ),
    val lengthFilterState: RangeSliderFilterState = RangeSliderFilterState(
        title = StringIds.lengthTitle
    ),
    val weightFilterState: RangeSliderFilterState = RangeSliderFilterState(
        title = StringIds.weightTitle
    ),

    val placeTypeFilterState: TypeFilterState = TypeFilterState(
        title = StringIds.placeTypeTitle,
    ),
    val distanceFilterState: SliderFilterState = SliderFilterState(
        title = StringIds.distanceTitle
    ),

    val catchDateFilterState: DateTimeFilterState = DateTimeFilterState(),
    val catchTimeFilterState: DateTimeFilterState = DateTimeFilterState(),
    val placeDateFilterState: DateTimeFilterState = DateTimeFilterState(),
    val placeTimeFilterState: DateTimeFilterState = DateTimeFilterState(),

    val timeFormat: String = "HH:mm",
    val isPlaces: Boolean = false,
    val loading: Boolean = false,


    ) {

    /**
     * Catch and place keep separate date and time states, so flipping isPlaces shows the other
     * mode's stored bounds without clearing either.
     */
    val dateFilterState
        get() = if (isPlaces) placeDateFilterState else catchDateFilterState

    val timeFilterState
        get() = if (isPlaces) placeTimeFilterState else catchTimeFilterState

    /**
     * Returns true when any filter of the current mode is set. Filters of the other mode are
     * ignored, so a distance filter left enabled does not count while isPlaces is false.
     */
    fun hasActiveFilters(): Boolean {
        if (isPlaces) {
            val isDistanceFilterEnabled = distanceFilterState.isEnabled
            val isTypeFilterEnabled = placeTypeFilterState.hasEnabledType
            if (!isDistanceFilterEnabled &&
                !isTypeFilterEnabled &&
                !dateFilterState.hasBounds &&
                !timeFilterState.hasBounds
            ) {
                return false
            }

        } else {
            val isLengthFilterEnabled = lengthFilterState.rangeSliderState.isEnabled
            val isWeightFilterEnabled = weightFilterState.rangeSliderState.isEnabled

            // A length or weight filter counts as active if either its range slider or its text
            // switch is enabled.
            val isLengthTextSwitchEnabled = lengthFilterState.textSwitchState.isEnabled
            val isWeightTextSwitchEnabled = weightFilterState.textSwitchState.isEnabled

            if (!catchTypeList.hasEnabledType &&
                !techniqueFilterState.hasEnabledType &&
                !baitLuresFilterState.hasEnabledType &&

                !isLengthFilterEnabled &&
                !isWeightFilterEnabled &&
                !isLengthTextSwitchEnabled &&
                !isWeightTextSwitchEnabled &&

                !dateFilterState.hasBounds &&
                !timeFilterState.hasBounds
            ) {
                return false
            }
        }

        return true
    }


}
