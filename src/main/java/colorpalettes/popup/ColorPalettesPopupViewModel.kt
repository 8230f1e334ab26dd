/*
 * Turns popup actions into state updates and one-off events. Each sendAction call launches its own
 * coroutine in viewModelScope, so actions sent in quick succession can run concurrently.
 * IdleMarker loads the preferred units into state and then calls setPopupAppVersion; the other
 * markers emit events on actions.
 */
package colorpalettes.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.async.SuspendAction
import app.color.DistanceUnit
import app.color.UnitMapper
import app.feature.SetPopupAppVersion
import eu.eldenia.core.enums.Units
import app.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ColorPalettesPopupViewModel(
    private val getUserPreferredUnits: SuspendAction,
    private val setPopupAppVersion: SetPopupAppVersion
) : ViewModel() {

    /**
     * No replay or buffer: emit suspends until collectors take the event, and an event sent with
     * no collector is lost.
     */
    private val mutableActions = MutableSharedFlow<ColorPalettesPopupEvent>()

    val actions = mutableActions.asSharedFlow()

    /**
     * Starts from the default state, so the screen shows metric until IdleMarker completes.
     */
    private val mutableState = MutableStateFlow(ColorPalettesPopupState())

    val state = mutableState.asStateFlow()

    fun sendAction(action: ColorPalettesPopupAction) {
        viewModelScope.launch {
            when (action) {
                is IdleMarker -> {
                    // falls back to metric when the preferred units can't be read
                    val unit = when (val result: Result<Units> = getUserPreferredUnits()) {
                        is Result.Success -> UnitMapper.toUnit(result.value)
                        is Result.Failure -> DistanceUnit.Metric
                    }
                    // Example: a Success whose units map to a non-metric unit gives metricSystem
                    // false; a Failure gives true.
                    mutableState.emit(
                        ColorPalettesPopupState(
                            metricSystem = (unit == DistanceUnit.Metric)
                        )
                    )
                    // Runs only after the units have been put into state.
                    setPopupAppVersion()
                }

                is ReadyMarker, is ActiveMarker -> {
                    mutableActions.emit(DefaultBinding)
                }

                is ClosedMarker -> {
                    // Emits a ContactSupport event carrying a fixed address for the collector to
                    // act on.
                    mutableActions.emit(
                        ContactSupport("support@vendor.example")
                    )
                }
            }
        }
    }
}
