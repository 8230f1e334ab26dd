/*
 * Holds the state of a mark filter screen that works in two modes, catches or places, chosen by
 * the isPlaces flag carried by OnInit, and turns UI events into new immutable ViewState copies.
 * Every event enters through onAction, which launches a coroutine in viewModelScope and hands the
 * event to a private handler. Each handler reads uiState.value, builds a modified copy and writes
 * it back to _uiState. OnInit loads the defined settings and maps them into the view state. Back
 * reads the stored mark filter, overlays the current mode's selections, saves it through
 * setMarkFilter and then emits Dismiss. Requests to show a date or time picker go out on eventFlow
 * rather than through the state.
 */
package app.fishing.filter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.main.GetMarkFilterSettings as GetMarkFilterSettingsUseCase
import app.factory.main.GetMarkFilter as GetMarkFilterUseCase
import app.factory.main.SetMarkFilter as SetMarkFilterUseCase
import app.filter.state.DateTimeFilterState
import app.filter.state.RangeSliderFilterState
import app.filter.state.RangeSliderState
import app.filter.state.RangeSliderType
import app.filter.state.SliderState
import app.filter.state.TextSwitchState
import app.fishing.model.FilterOption
import app.marks3.ChipData
import app.marks3.MarkFilterDefinedSettings
import app.result.ResultUnwrapper
import app.settings.source.Analytics
import app.ui.format.SliderUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * getMarkFilterSettings is used only by OnInit, while getMarkFilter and setMarkFilter form a
 * read-modify-write pair on Back; marksAppSettingsWrapper supplies the units for every slider and
 * the isNotificationsEnabled flag that picks the time format.
 */
class FilterViewModel(

    private val getMarkFilterSettings: GetMarkFilterSettingsUseCase,
    private val getMarkFilter: GetMarkFilterUseCase,
    private val setMarkFilter: SetMarkFilterUseCase,
    private val marksAppSettingsWrapper: Analytics,

    ) : ViewModel() {

    /**
     * Every handler replaces the whole ViewState instead of mutating it, so each write is a single
     * snapshot change and readers of uiState always see a consistent set of filter groups.
     */
    private val _uiState = mutableStateOf(ViewState())
    val uiState: State<ViewState> = _uiState

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * event, and an event emitted while nothing collects eventFlow is dropped rather than kept for
     * a later collector.
     */
    private var _effect = MutableSharedFlow<PickerEvent>()
    val eventFlow: SharedFlow<PickerEvent> = _effect.asSharedFlow()

    /**
     * Maps loaded settings onto the current view state: each option list becomes FilterOption
     * items with the selection flag copied from the setting, each slider takes its bounds and
     * selected values, and each date or time group takes fromMin, toMax, from and to. It starts
     * from uiState.value as it is when the settings arrive, so any field not assigned below keeps
     * its current value.
     */
    private fun toSettings(settings: MarkFilterDefinedSettings, isPlaces: Boolean) : ViewState{

        val insCatchTypeList = uiState.value.catchTypeList.copy(
            types = settings.catchTypes.map {
                FilterOption(
                    id = it.id,
                    name = it.title,
                    selected = it.isSelected
                )
            }
        )

        val insTechniqueFilterState = uiState.value.techniqueFilterState.copy(
            types = settings.techniques.map {
                FilterOption(
                    id = it.id,
                    name = it.title,
                    selected = it.isSelected
                )
            }
        )

        val insBaitLuresFilterState = uiState.value.baitLuresFilterState.copy(
            types = settings.baits.map {
                FilterOption(
                    id = it.id,
                    name = it.title,
                    selected = it.isSelected
                )
            }
        )

        // Only place type chips can carry an icon; a chip that is not ChipData.ChipIconData gets a
        // null icon.
        val insPlaceTypeFilterState = uiState.value.placeTypeFilterState.copy(
            types = settings.placeTypes.map {
                FilterOption(
                    id = it.id,
                    name = it.title,
                    icon = (it as? ChipData.ChipIconData)?.icon,
                    selected = it.isSelected
                )
            }
        )

        // The same lengthOptionEnabled flag sets both the slider and its "not specified" switch.
        // Units are read once here and are not refreshed later unless a handler rebuilds the
        // slider state.
        val insLengthFilterState = uiState.value.lengthFilterState.copy(
            rangeSliderState = RangeSliderState(
                startValue = settings.minLength,
                endValue = settings.maxLength,
                selectedStartValue = settings.selectedMinLength,
                selectedEndValue = settings.selectedMaxLength,
                units = marksAppSettingsWrapper.units,
                type = RangeSliderType.LENGTH,
                isEnabled = settings.lengthOptionEnabled
            ),
            textSwitchState = TextSwitchState(
                isChecked = settings.lengthNotSpecified,
                isEnabled = settings.lengthOptionEnabled
            )
        )

        val insWeightFilterState = uiState.value.weightFilterState.copy(
            rangeSliderState = RangeSliderState(
                startValue = settings.minWeight,
                endValue = settings.maxWeight,
                selectedStartValue = settings.selectedMinWeight,
                selectedEndValue = settings.selectedMaxWeight,
                units = marksAppSettingsWrapper.units,
                type = RangeSliderType.WEIGHT,
                isEnabled = settings.weightOptionEnabled
            ),
            textSwitchState = TextSwitchState(
                isChecked = settings.weightNotSpecified,
                isEnabled = settings.weightOptionEnabled
            )
        )

        // The catch and place date and time groups are stored separately, and the handlers below
        // choose between them with isPlaces.
        val insCatchDateFilterState = uiState.value.catchDateFilterState.copy(
            fromMin = settings.catchesDateFilter.fromMin,
            toMax = settings.catchesDateFilter.toMax,
            from = settings.catchesDateFilter.from,
            to = settings.catchesDateFilter.to
        )

        val insCatchTimeFilterState = uiState.value.catchTimeFilterState.copy(
            fromMin = settings.catchesTimeFilter.fromMin,
            toMax = settings.catchesTimeFilter.toMax,
            from = settings.catchesTimeFilter.from,
            to = settings.catchesTimeFilter.to
        )

        val insPlaceDateFilterState = uiState.value.placeDateFilterState.copy(
            fromMin = settings.placesDateFilter.fromMin,
            toMax = settings.placesDateFilter.toMax,
            from = settings.placesDateFilter.from,
            to = settings.placesDateFilter.to
        )

        val insPlaceTimeFilterState = uiState.value.placeTimeFilterState.copy(
            fromMin = settings.placesTimeFilter.fromMin,
            toMax = settings.placesTimeFilter.toMax,
            from = settings.placesTimeFilter.from,
            to = settings.placesTimeFilter.to
        )

        // The step count and maximum come from settings, and the selected distance is whatever the
        // settings report. resetField and resetSelections later move the selection back to
        // maxValue.
        val insDistanceFilterState = uiState.value.distanceFilterState.copy(
            isEnabled = settings.distanceOptionEnabled,
            sliderState = SliderState(
                maxValue = settings.maxDistance,
                selectedValue = settings.selectedDistance,
                steps = settings.stepCount,
                units = marksAppSettingsWrapper.units
            )
        )

        // The same isNotificationsEnabled flag is passed to the time picker in applyDateAction, so
        // the displayed pattern and the picker follow one setting. True gives the 24-hour "HH:mm"
        // pattern, and false gives the 12-hour "hh:mm" pattern with an AM/PM marker.
        val timeFormatPattern = if (marksAppSettingsWrapper.isNotificationsEnabled) "HH:mm" else "hh:mm a"

        // Setting loading to false here ends the loading state that OnInit set before fetching.
        return uiState.value.copy(
            catchTypeList = insCatchTypeList,
            techniqueFilterState = insTechniqueFilterState,
            baitLuresFilterState = insBaitLuresFilterState,
            lengthFilterState = insLengthFilterState,
            weightFilterState = insWeightFilterState,

            placeTypeFilterState = insPlaceTypeFilterState,
            distanceFilterState = insDistanceFilterState,

            catchDateFilterState = insCatchDateFilterState,
            catchTimeFilterState = insCatchTimeFilterState,
            placeDateFilterState = insPlaceDateFilterState,
            placeTimeFilterState = insPlaceTimeFilterState,

            timeFormat = timeFormatPattern,
            isPlaces = isPlaces,
            loading = false
        )
    }

    /**
     * Stores a range picked on a slider. For length or weight, range.start and range.endInclusive
     * become the selected start and end; for example, a range of 10..40 gives 10 and 40. Any other
     * filter type changes nothing in that part.
     */
    private fun applyRangeAction(action: FilterEvent.SelectedFilterRange) {

        // Builds the replacement length or weight group. It returns null for every other type,
        // including Distance, which is handled separately below.
        val newRangeSliderState = when (action.filterType) {
            FilterType.Length -> {
                val updatedRangeSliderState = uiState.value.lengthFilterState.rangeSliderState.copy(
                    selectedStartValue = action.range.start,
                    selectedEndValue = action.range.endInclusive
                )
                uiState.value.lengthFilterState.copy(rangeSliderState = updatedRangeSliderState)
            }
            FilterType.Weight -> {
                val updatedRangeSliderState = uiState.value.weightFilterState.rangeSliderState.copy(
                    selectedStartValue = action.range.start,
                    selectedEndValue = action.range.endInclusive
                )
                uiState.value.weightFilterState.copy(rangeSliderState = updatedRangeSliderState)
            }
            else -> null
        }

        if (newRangeSliderState != null) {
            // The type is checked again because both branches produce the same group type, and
            // only the filter type tells which ViewState field should receive it.
            when (action.filterType) {
                FilterType.Length -> {

                    _uiState.value = _uiState.value.copy(
                        lengthFilterState = newRangeSliderState
                    )
                }
                FilterType.Weight -> {

                    _uiState.value = _uiState.value.copy(
                        weightFilterState = newRangeSliderState
                    )
                }
                else -> {

                }
            }
        }

        // the distance slider takes only the start of the range
        if (action.filterType == FilterType.Distance) {
            // This block runs only for Distance, for which the first block wrote nothing, so
            // uiState.value here is still the state the call started with.
            val updatedSliderState = uiState.value.distanceFilterState.sliderState.copy(
                selectedValue = action.range.start
            )
            _uiState.value = _uiState.value.copy(
                distanceFilterState = uiState.value.distanceFilterState.copy(sliderState = updatedSliderState)
            )
        }
    }

    /**
     * Stores a date picked in the date picker in the active mode's date group. The picked day is
     * merged with the existing bound by dateMillis, so the time of day already held in that bound
     * is kept.
     */
    private fun applyExtDateAction(action: FilterEvent.SelectedFilterDate) {

        val currentFilterState = if (uiState.value.isPlaces) uiState.value.placeDateFilterState else uiState.value.catchDateFilterState

        // dateMillis returns null for filter types other than ExtDateFrom and ExtDateTo. In that
        // case the group is written back unchanged.
        val time = dateMillis(picker = action.data, filterState = currentFilterState)

        val updateDateFilterState = when(action.data.filterType){
            FilterType.ExtDateFrom -> {
                // This branch and the Elvis operator on the ExtDateTo branch act the same way:
                // when there is no computed value, the existing bound stays as it is.
                if (time != null) {
                    currentFilterState.copy(
                        from = time
                    )
                }else{
                    currentFilterState
                }
            }
            FilterType.ExtDateTo -> {
                currentFilterState.copy(
                    to = time ?: currentFilterState.to
                )
            }
            else -> currentFilterState
        }

        // The group is written back to the same mode's field it was read from, so a catch date
        // never lands in the place group or the other way round.
        val updateViewState = if (uiState.value.isPlaces) uiState.value.copy(
            placeDateFilterState = updateDateFilterState
        ) else uiState.value.copy(
            catchDateFilterState = updateDateFilterState
        )

        _uiState.value = updateViewState
    }

    /**
     * Stores a time picked in the time picker in the active mode's time group. The structure
     * matches applyExtDateAction, but the merge is done by timeMillis, which keeps the date and
     * replaces only the hour and minute.
     */
    private fun applyExtTimeAction(action: FilterEvent.SelectedFilterTime) {

        val currentFilterState = if (uiState.value.isPlaces) uiState.value.placeTimeFilterState else uiState.value.catchTimeFilterState

        val time = timeMillis(picker = action.data, filterState = currentFilterState) // the base date comes from the time filter

        val updateDateFilterState = when(action.data.filterType){
            FilterType.ExtTimeFrom -> {
                currentFilterState.copy(
                    from = time ?: currentFilterState.from
                )
            }
            FilterType.ExtTimeTo -> {
                currentFilterState.copy(
                    to = time ?: currentFilterState.to
                )
            }
            else -> currentFilterState
        }

        val updateViewState = if (uiState.value.isPlaces) uiState.value.copy(
            placeTimeFilterState = updateDateFilterState
        ) else uiState.value.copy(
            catchTimeFilterState = updateDateFilterState
        )

        _uiState.value = updateViewState
    }

    /**
     * Opens a date or time picker seeded with the bound being edited. extFilterType selects which
     * bound to read, and filterType selects which picker to show.
     */
    private suspend fun applyDateAction(action: FilterEvent.ClickedDateTime) {

        // Uses the bound that is set or, when it is null, the outer limit: fromMin for a "from"
        // bound and toMax for a "to" bound. Any other extFilterType gives null, and then nothing
        // is emitted.
        val currentFilterState = when(action.extFilterType){
            FilterType.ExtDateFrom -> uiState.value.dateFilterState.from ?: uiState.value.dateFilterState.fromMin
            FilterType.ExtDateTo -> uiState.value.dateFilterState.to ?: uiState.value.dateFilterState.toMax
            FilterType.ExtTimeFrom -> uiState.value.timeFilterState.from ?: uiState.value.timeFilterState.fromMin
            FilterType.ExtTimeTo -> uiState.value.timeFilterState.to ?: uiState.value.timeFilterState.toMax
            else -> null
        }

        if (currentFilterState != null) {
            val calendarValue = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, so the year, day, hour and minute
            // below are local values of that instant.
            calendarValue.time = Date(currentFilterState)

            when (action.filterType) {
                FilterType.Date -> {
                    // Calendar.MONTH is zero-based, with January as 0, so the picker receives and
                    // later returns month numbers on that scale; dateMillis passes them straight
                    // back into Calendar.
                    val data = DatePickerData(
                        filterType = action.extFilterType,
                        year = calendarValue.get(Calendar.YEAR),
                        month = calendarValue.get(Calendar.MONTH),
                        day = calendarValue.get(Calendar.DAY_OF_MONTH)
                    )

                    // The picker's allowed range always spans fromMin to toMax of the date group,
                    // whichever bound is being edited, so a "from" date can still be picked after
                    // the current "to" date.
                    val calendarFromMin = Calendar.getInstance().apply {
                        time = Date(uiState.value.dateFilterState.fromMin)
                    }

                    val calendarToMax = Calendar.getInstance().apply {
                        time = Date(uiState.value.dateFilterState.toMax)
                    }

                    _effect.emit(
                        PickerEvent.ShowDatePicker(data, calendarFromMin, calendarToMax)
                    )
                }

                // HOUR_OF_DAY is on the 0 to 23 scale. Whether the picker shows it as 24-hour or
                // 12-hour time is left to the flag sent with ShowTimePicker.
                FilterType.Time -> {
                    val data = TimePickerData(
                        filterType = action.extFilterType,
                        hour = calendarValue.get(Calendar.HOUR_OF_DAY),
                        minute = calendarValue.get(Calendar.MINUTE)
                    )
                    _effect.emit(
                        PickerEvent.ShowTimePicker(data, marksAppSettingsWrapper.isNotificationsEnabled)
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Merges a picked calendar day into the bound being edited. It starts from that bound, or from
     * fromMin or toMax when the bound is null, then replaces year, month and day and keeps the
     * time of day. For example, a bound at 06:15 with picker year Y, month 0 and day 5 gives 06:15
     * on January 5 of year Y. Types other than the two date bounds give null.
     */
    fun dateMillis(picker: DatePickerData, filterState: DateTimeFilterState): Long? = when (picker.filterType){
        FilterType.ExtDateFrom -> {
            val millis = filterState.from ?: filterState.fromMin
            Calendar.getInstance().apply {
                time = Date(millis)
                set(Calendar.YEAR, picker.year)
                set(Calendar.MONTH, picker.month)
                set(Calendar.DAY_OF_MONTH, picker.day)
            }.timeInMillis
        }
        FilterType.ExtDateTo -> {
            val millis = filterState.to ?: filterState.toMax
            Calendar.getInstance().apply {
                time = Date(millis)
                set(Calendar.YEAR, picker.year)
                set(Calendar.MONTH, picker.month)
                set(Calendar.DAY_OF_MONTH, picker.day)
            }.timeInMillis
        }
        else -> null
    }

    /**
     * Merges a picked hour and minute into the bound being edited, or into fromMin or toMax when
     * the bound is null. The date, seconds and milliseconds are kept, so a base of 23:59:30 and a
     * picked 8:05 give 08:05:30 on the same day. Types other than the two time bounds give null.
     */
    fun timeMillis(picker: TimePickerData, filterState: DateTimeFilterState): Long? = when (picker.filterType) {
        FilterType.ExtTimeFrom -> {
            val millis = filterState.from ?: filterState.fromMin
            Calendar.getInstance().apply {
                time = Date(millis)
                set(Calendar.HOUR_OF_DAY, picker.hour)
                set(Calendar.MINUTE, picker.minute)
            }.timeInMillis
        }
        FilterType.ExtTimeTo -> {
            val millis = filterState.to ?: filterState.toMax
            Calendar.getInstance().apply {
                time = Date(millis)
                set(Calendar.HOUR_OF_DAY, picker.hour)
                set(Calendar.MINUTE, picker.minute)
            }.timeInMillis
        }
        else -> null
    }

    /**
     * Widens the selection to the slider's full range and enables the slider. For example, bounds
     * 0..100 with a selection of 20..60 become a selection of 0..100. emitFilterSettings then
     * sends no minimum or maximum if isSelectionChanged reports false for that state.
     */
    private fun RangeSliderFilterState.toSliderState(): RangeSliderState = rangeSliderState.copy(
        selectedStartValue = rangeSliderState.startValue,
        selectedEndValue = rangeSliderState.endValue,
        isEnabled = true
    )

    /**
     * Run on Cancel in catch mode. It clears the selection on every catch type, technique and bait
     * option, moves the length and weight sliders back to full range, unchecks their "not
     * specified" switches, and clears the date and time groups. Place fields are left unchanged.
     */
    fun selectAllItems(){

        val newCatchTypeList = uiState.value.catchTypeList.copy(
            types = uiState.value.catchTypeList.types.map { it.copy(selected = false) }
        )

        val newTechniqueFilterState = uiState.value.techniqueFilterState.copy(
            types = uiState.value.techniqueFilterState.types.map { it.copy(selected = false) }
        )

        val newBaitLuresFilterState = uiState.value.baitLuresFilterState.copy(
            types = uiState.value.baitLuresFilterState.types.map { it.copy(selected = false) }
        )

        val newLengthFilterState = uiState.value.lengthFilterState.copy(
            rangeSliderState = uiState.value.lengthFilterState.toSliderState(),
            textSwitchState = uiState.value.lengthFilterState.textSwitchState.copy(
                isChecked = false,
            )
        )

        val newWeightFilterState = uiState.value.weightFilterState.copy(
            rangeSliderState = uiState.value.weightFilterState.toSliderState(),
            textSwitchState = uiState.value.weightFilterState.textSwitchState.copy(
                isChecked = false,
            )
        )

        // The cleared values come from dateFilterState and timeFilterState and are stored in the
        // catch fields. resetSelections does the same for the place fields.
        val newCatchDateFilterState = uiState.value.dateFilterState.clear()
        val newCatchTimeFilterState = uiState.value.timeFilterState.clear()

        _uiState.value = uiState.value.copy(catchTypeList = newCatchTypeList, techniqueFilterState = newTechniqueFilterState, baitLuresFilterState = newBaitLuresFilterState, lengthFilterState = newLengthFilterState, weightFilterState = newWeightFilterState, catchDateFilterState = newCatchDateFilterState, catchTimeFilterState = newCatchTimeFilterState)
    }
    /**
     * Run on Cancel in places mode. It clears the selection on every place type, moves the
     * distance selection to the slider maximum, and clears the place date and time groups. Catch
     * fields are left unchanged.
     */
    fun resetSelections(){

        val newPlaceTypeFilterState = uiState.value.placeTypeFilterState.copy(
            types = uiState.value.placeTypeFilterState.types.map { it.copy(selected = false) }
        )

        // The slider state is rebuilt instead of copied, so units are read again from settings.
        // maxValue as the selected value matches what resetField uses for Distance.
        val newDistanceFilterState = uiState.value.distanceFilterState.copy(
            sliderState = SliderState(
                maxValue = uiState.value.distanceFilterState.sliderState.maxValue,
                steps = uiState.value.distanceFilterState.sliderState.steps,
                units = this.marksAppSettingsWrapper.units,
                selectedValue = uiState.value.distanceFilterState.sliderState.maxValue
            )
        )

        val newPlaceDateFilterState = uiState.value.dateFilterState.clear()
        val newPlaceTimeFilterState = uiState.value.timeFilterState.clear()

        _uiState.value = uiState.value.copy(placeTypeFilterState = newPlaceTypeFilterState, distanceFilterState = newDistanceFilterState, placeDateFilterState = newPlaceDateFilterState, placeTimeFilterState = newPlaceTimeFilterState)
    }

    // Deselects everything when anything is selected, otherwise selects everything
    private fun List<FilterOption>.selectAllIfNoneSelected() : List<FilterOption>{
        // With any option selected, every option is cleared. With none selected, every option is
        // selected. For example, [on, off, off] becomes [off, off, off] and [off, off] becomes
        // [on, on]. An empty list stays empty.
        val hasSelected = any { it.selected }

        return map { it.copy(selected = !hasSelected) }
    }

    /**
     * Saves the catch mode's selections. It reads the stored mark filter, replaces only the catch
     * fields and passes the result to setMarkFilter, so place fields saved earlier are carried
     * over unchanged. Options with a null id are dropped from the id lists by mapNotNull.
     */
    private suspend fun emitFilterSettings() {
        val currentState = uiState.value

        val result = ResultUnwrapper.unwrap(getMarkFilter()).copy(

            // Находим список Id где isSelected = true
            catchTypeIdList = currentState.catchTypeList.types.filter { it.selected }.mapNotNull { it.id },

            techniquesIdList = currentState.techniqueFilterState.types.filter { it.selected }.mapNotNull { it.id },
            baitIdList = currentState.baitLuresFilterState.types.filter { it.selected }.mapNotNull { it.id },
            minLength = if (currentState.lengthFilterState.rangeSliderState.isSelectionChanged) currentState.lengthFilterState.rangeSliderState.selectedStartValue else null,
            maxLength = if (currentState.lengthFilterState.rangeSliderState.isSelectionChanged) currentState.lengthFilterState.rangeSliderState.selectedEndValue else null,
            lengthNotSpecified = currentState.lengthFilterState.textSwitchState.isChecked,
            minWeight = if (currentState.weightFilterState.rangeSliderState.isSelectionChanged) currentState.weightFilterState.rangeSliderState.selectedStartValue else null,
            maxWeight = if (currentState.weightFilterState.rangeSliderState.isSelectionChanged) currentState.weightFilterState.rangeSliderState.selectedEndValue else null,
            weightNotSpecified = currentState.weightFilterState.textSwitchState.isChecked,
            catchesDateFrom = if (currentState.dateFilterState.hasBounds) currentState.dateFilterState.from else null,
            catchesDateTo = if (currentState.dateFilterState.hasBounds) currentState.dateFilterState.to else null,
            catchesTimeFrom = if (currentState.timeFilterState.hasBounds) currentState.timeFilterState.from else null,
            catchesTimeTo = if (currentState.timeFilterState.hasBounds) currentState.timeFilterState.to else null,
        )
        setMarkFilter(result)
    }

    /**
     * Saves the places mode's selections in the same read-modify-write way as emitFilterSettings,
     * replacing only the place type ids, distance, and place date and time fields.
     */
    private suspend fun emitMarkFilter() {
        val currentState = uiState.value

        // When hasRange is false, both selectedDistance and the display value filterDistance are
        // null; otherwise filterDistance is the slider's value formatted by
        // SliderUtils.getDisplayValue.
        val result = ResultUnwrapper.unwrap(getMarkFilter()).copy(
            placeTypeIdList = currentState.placeTypeFilterState.types.filter { it.selected }.mapNotNull { it.id },
            selectedDistance = if (currentState.distanceFilterState.sliderState.hasRange) currentState.distanceFilterState.sliderState.selectedValue else null,
            filterDistance = if (currentState.distanceFilterState.sliderState.hasRange) with(SliderUtils) { currentState.distanceFilterState.sliderState.getDisplayValue() } else null,
            placesDateFrom = if (currentState.dateFilterState.hasBounds) currentState.dateFilterState.from else null,
            placesDateTo = if (currentState.dateFilterState.hasBounds) currentState.dateFilterState.to else null,
            placesTimeFrom = if (currentState.timeFilterState.hasBounds) currentState.timeFilterState.from else null,
            placesTimeTo = if (currentState.timeFilterState.hasBounds) currentState.timeFilterState.to else null,
        )
        setMarkFilter(result)
    }

    /**
     * Flips the selection of the first option whose id equals optionId. Later options with the
     * same id are left alone. A null optionId matches the first option with a null id. When
     * nothing matches, the returned copy equals the input.
     */
    private fun toggleItem(items: List<FilterOption>, optionId: String?): List<FilterOption> {
        val updatedItems = items.toMutableList()
        val index = updatedItems.indexOfFirst { it.id == optionId }
        if (index >= 0) {
            val item = updatedItems[index]
            updatedItems[index] = item.copy(selected = !item.selected)
        }

        return updatedItems
    }

    /**
     * Applies toggleItem to the option list that belongs to filterType. Length, Weight, Distance,
     * Date and Time have no option list and fall through unchanged.
     */
    private fun toggleOption(filterType: FilterType, optionId: String?) {
        val currentState = uiState.value

        val updatedState = when (filterType) {
            FilterType.CatchType -> {
                val updatedTypes = toggleItem(currentState.catchTypeList.types, optionId)

                currentState.copy(catchTypeList = currentState.catchTypeList.copy(types = updatedTypes))
            }
            FilterType.PlaceType -> {
                val updatedTypes = toggleItem(currentState.placeTypeFilterState.types, optionId)
                currentState.copy(placeTypeFilterState = currentState.placeTypeFilterState.copy(types = updatedTypes))
            }
            FilterType.Technique -> {
                val updatedTypes = toggleItem(currentState.techniqueFilterState.types, optionId)
                currentState.copy(techniqueFilterState = currentState.techniqueFilterState.copy(types = updatedTypes))
            }
            FilterType.BaitLure -> {
                val updatedTypes = toggleItem(currentState.baitLuresFilterState.types, optionId)
                currentState.copy(baitLuresFilterState = currentState.baitLuresFilterState.copy(types = updatedTypes))
            }
            else -> currentState // Если тип фильтра не относится к опциям, возвращаем текущее состояние
        }

        _uiState.value = updatedState
    }

    /**
     * action.state is the new value of the "not specified" switch, and the slider is enabled only
     * when the switch is off. For example, a state of true sets isChecked to true and isEnabled to
     * false. The selected range itself is left as it is.
     */
    private fun applyToggleAction(action: FilterEvent.ClickedToggleSwitch) {
        _uiState.value = when (action.filterType) {
            FilterType.Length -> {
                val updatedRangeSliderState = uiState.value.lengthFilterState.rangeSliderState.copy(
                    isEnabled = !action.state
                )

                uiState.value.copy(
                    lengthFilterState = uiState.value.lengthFilterState.copy(
                        rangeSliderState = updatedRangeSliderState,
                        textSwitchState = uiState.value.lengthFilterState.textSwitchState.copy(
                            isChecked = action.state
                        )
                    )
                )
            }
            FilterType.Weight -> {
                val updatedRangeSliderState = uiState.value.weightFilterState.rangeSliderState.copy(
                    isEnabled = !action.state
                )

                uiState.value.copy(
                    weightFilterState = uiState.value.weightFilterState.copy(
                        rangeSliderState = updatedRangeSliderState,
                        textSwitchState = uiState.value.weightFilterState.textSwitchState.copy(
                            isChecked = action.state
                        )
                    )
                )
            }
            else -> uiState.value
        }
    }

    /**
     * Handles the action button of a chip group, using selectAllIfNoneSelected to switch the whole
     * group between all selected and none selected.
     */
    private fun applyChipSelection(filterType: FilterType) {
        _uiState.value = when (filterType) {
            FilterType.CatchType -> {
                val updatedTypes = uiState.value.catchTypeList.types.selectAllIfNoneSelected()
                val updatedCatchTypeList = uiState.value.catchTypeList.copy(
                    types = updatedTypes
                )
                uiState.value.copy(
                    catchTypeList = updatedCatchTypeList
                )
            }
            FilterType.PlaceType -> {
                uiState.value.copy(
                    placeTypeFilterState = uiState.value.placeTypeFilterState.copy(
                        types = uiState.value.placeTypeFilterState.types.selectAllIfNoneSelected()
                    )
                )
            }
            FilterType.Technique -> {
                uiState.value.copy(
                    techniqueFilterState = uiState.value.techniqueFilterState.copy(
                        types = uiState.value.techniqueFilterState.types.selectAllIfNoneSelected()
                    )
                )
            }
            FilterType.BaitLure -> {
                uiState.value.copy(
                    baitLuresFilterState = uiState.value.baitLuresFilterState.copy(
                        types = uiState.value.baitLuresFilterState.types.selectAllIfNoneSelected()
                    )
                )
            }
            else -> uiState.value
        }
    }

    /**
     * Resets a single filter group. Length and weight go back to full range with the switch off,
     * distance goes back to its maximum, and date or time is cleared into the active mode's field.
     * Any other type leaves the state as it is.
     */
    private fun resetField(filterType: FilterType) {

        _uiState.value = when (filterType) {
            FilterType.Length -> {
                uiState.value.copy(
                    lengthFilterState = uiState.value.lengthFilterState.copy(
                        rangeSliderState = uiState.value.lengthFilterState.toSliderState(),
                        textSwitchState = uiState.value.lengthFilterState.textSwitchState.copy(
                            isChecked = false
                        )
                    )
                )
            }

            FilterType.Weight -> {
                uiState.value.copy(
                    weightFilterState = uiState.value.weightFilterState.copy(
                        rangeSliderState = uiState.value.weightFilterState.toSliderState(),
                        textSwitchState = uiState.value.weightFilterState.textSwitchState.copy(
                            isChecked = false
                        )
                    )
                )
            }

            // The cleared value always comes from dateFilterState. isPlaces only decides whether
            // it is stored as the place date or the catch date.
            FilterType.Date -> {
                if (uiState.value.isPlaces) {
                    uiState.value.copy(placeDateFilterState = uiState.value.dateFilterState.clear())
                }else{
                    uiState.value.copy(catchDateFilterState = uiState.value.dateFilterState.clear())
                }
            }

            FilterType.Time -> {
                if (uiState.value.isPlaces) {
                    uiState.value.copy(placeTimeFilterState = uiState.value.timeFilterState.clear())
                }else{
                    uiState.value.copy(catchTimeFilterState = uiState.value.timeFilterState.clear())
                }
            }

            FilterType.Distance -> {
                uiState.value.copy(
                    distanceFilterState = uiState.value.distanceFilterState.copy(
                        sliderState = uiState.value.distanceFilterState.sliderState.copy(
                            selectedValue = uiState.value.distanceFilterState.sliderState.maxValue
                        )
                    )
                )
            }

            else -> uiState.value
        }
    }

    /**
     * Single entry point for UI events. Events change only the in-memory state until Back, which
     * is the only branch here that calls setMarkFilter.
     */
    fun onAction(action: FilterEvent) {
        // Each call starts its own coroutine, so a slow OnInit fetch can still be running while
        // later events update the state.
        viewModelScope.launch {

            when (action) {
                is FilterEvent.OnInit -> {
                    // Shows loading before the fetch; toSettings clears it once the settings are
                    // mapped.
                    _uiState.value = uiState.value.copy(
                        loading = true
                    )

                    val settings = ResultUnwrapper.unwrap(getMarkFilterSettings())
                    // isPlaces is set only here, and every later mode-dependent branch reads it
                    // from the state.
                    _uiState.value = toSettings(settings, action.isPlaces)
                }

                is FilterEvent.Cancel -> {
                    // Cancel resets only the active mode's fields and writes nothing; the reset is
                    // saved only if Back follows.
                    if (uiState.value.isPlaces) {
                        resetSelections()
                    }else{
                        selectAllItems()
                    }
                }

                is FilterEvent.Back -> {
                    // Only the active mode's fields are copied into the stored filter; the other
                    // mode's fields keep their previously saved values.
                    if (uiState.value.isPlaces) {
                        emitMarkFilter()
                    }else{
                        emitFilterSettings()
                    }

                    // Emitted after setMarkFilter returns, so the screen is dismissed only once
                    // the save call has finished.
                    _effect.emit(PickerEvent.Dismiss)
                }

                is FilterEvent.ClickedTypeActionButton -> {
                    applyChipSelection(action.filterType)
                }

                is FilterEvent.ClickedResetButton -> {
                    resetField(action.filterType)
                }

                is FilterEvent.ClickedDateTime -> applyDateAction(action)
                is FilterEvent.SelectedFilterDate -> applyExtDateAction(action)
                is FilterEvent.SelectedFilterTime -> applyExtTimeAction(action)

                is FilterEvent.ClickedType -> {
                    // Only the option's id is passed on, so the option is found by id rather than
                    // by position.
                    toggleOption(action.filterType, action.type.id)
                }

                is FilterEvent.SelectedFilterRange -> {

                    applyRangeAction(action)
                }

                is FilterEvent.ClickedToggleSwitch -> {
                    applyToggleAction(action)
                }
            }
        }
    }
}
