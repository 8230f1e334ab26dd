/*
 * Drives the developer-settings screen by turning each ViewAction into a new DeveloperViewState.
 * dispatch runs in a coroutine on viewModelScope. Most actions write a copy of model.developerMode
 * with one flag changed, then mirror that flag into the state that stateFlow exposes. stateFlow
 * holds DeveloperViewState defaults until OnInit is dispatched and copies every stored setting.
 * One-off signals, a permission request or opening the latest what's-new, go out through eventFlow
 * rather than the state. Toggles that need a permission take a DataResult and store the requested
 * value only when it is Granted.
 */
package eu.eldenia.app.feature.developermode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import runtime.DataResult

public class DeveloperModeViewModel internal constructor(
    private val model: DeveloperModeModel,
) : ViewModel() {

    /**
     * Starts from DeveloperViewState() defaults, not from the model, so only OnInit brings the
     * stored settings in.
     */
    private val _stateFlow = MutableStateFlow(DeveloperViewState())

    internal val stateFlow: StateFlow<DeveloperViewState> = _stateFlow.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val _eventFlow = MutableSharedFlow<Event>()

    internal val eventFlow: SharedFlow<Event> = _eventFlow.asSharedFlow()

    /**
     * Read from the model on every access, so each copy below starts from the latest stored value
     * and keeps all other flags as they are.
     */
    private val developerMode: DeveloperMode
        get() = model.developerMode

    /**
     * Returns the launched Job so a caller can join or cancel it; the value of the when becomes
     * the new state.
     */
    internal fun dispatch(action: ViewAction): Job = viewModelScope.launch {
        _stateFlow.update { state ->
            when (action) {
                is ViewAction.OnInit -> {
                    // Reads the model once and copies every stored field, including the
                    // product-list duration, into the state.
                    val mode = model.developerMode
                    state.copy(
                        isDeveloperModeOn = mode.enabled,
                        isRawDataOn = mode.recordRawData,
                        isShowPhoneAccuracyOn = mode.showPhoneAccuracy,
                        isShowSonarHDOPOn = mode.showSonarHDOP,
                        isShowDistanceToSonarDataOn = mode.showDistanceToSonarData,
                        isShowDeveloperOverlayOn = mode.showDeveloperOverlay,
                        isShowRssiConnectionInfoOn = mode.showRssiConnectionData,
                        isShowMapDataOn = mode.showMapData,
                        overrideProductListAutomaticDisplayTime = mode.overrideProductListAutomaticDisplayTime,
                        productListAutomaticDisplayAfter = mode.productListAutomaticDisplayAfter
                    )
                }

                is ViewAction.OnDeveloperModeClicked -> handleOnDeveloperModeClicked(state, action.isEnabled)
                is ViewAction.OnRawDataLoggingClicked -> handleOnRawDataLoggingClicked(
                    state,
                    action.permissionResult,
                    action.isEnabled
                )

                is ViewAction.OnShowPhoneAccuracyClicked -> handleOnShowPhoneAccuracyClicked(
                    state,
                    action.isEnabled,
                    action.permissionResult
                )

                is ViewAction.OnShowSonarHDOPClicked -> handleOnShowSonarHDOPClicked(state, action.isEnabled)
                is ViewAction.OnShowDistanceToSonarDataClicked -> handleOnShowDistanceToSonarDataClicked(
                    state,
                    action.isEnabled
                )

                is ViewAction.OnShowDeveloperOverlayClicked -> handleOnShowDeveloperOverlayClicked(
                    state,
                    action.isEnabled
                )

                is ViewAction.OnShowRssiConnectionInfoClicked -> handleOnShowRssiConnectionInfoClicked(
                    state,
                    action.isEnabled
                )

                is ViewAction.OnShowMapDataClicked -> handleOnShowMapDataClicked(state, action.isEnabled)
                is ViewAction.OnOverrideAutomaticProductListPopupClicked -> {
                    model.developerMode = developerMode.copy(
                        overrideProductListAutomaticDisplayTime = action.isEnabled
                    )
                    state.copy(overrideProductListAutomaticDisplayTime = action.isEnabled)
                }

                is ViewAction.OnProductListAutomaticDisplayAfterChanged -> {
                    // Duration.parse accepts ISO-8601 text such as "PT5S" and Kotlin's own form
                    // such as "5s" or "1m 30s". Any other text throws and becomes null, and
                    // return@launch then leaves both the model and the state unchanged.
                    val newValue = runCatching {
                        Duration.parse(action.value)
                    }.getOrNull() ?: return@launch

                    model.developerMode = developerMode.copy(
                        productListAutomaticDisplayAfter = newValue
                    )

                    // Reads the value back from the model instead of using newValue, so the view
                    // shows what the model holds after the write.
                    state.copy(productListAutomaticDisplayAfter = developerMode.productListAutomaticDisplayAfter)
                }

                // Acts only on the model; the view state is returned as it was.
                ViewAction.Reset3FMDialogClicked -> {
                    model.reset3FMDialog()
                    state
                }

                ViewAction.OpenLatestWhatsNew -> {
                    // Suspends inside the update until collectors receive the event, and the state
                    // stays the same.
                    _eventFlow.emit(OpenLatestWhatsNew)
                    state
                }
            }
        }
    }

    /**
     * Like the other plain toggles below, this has no permission check: it stores the flag in the
     * model and mirrors it in the state.
     */
    private fun handleOnDeveloperModeClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(enabled = isEnabled)
        return state.copy(isDeveloperModeOn = isEnabled)
    }

    /**
     * Marked suspend because the Denied.Request branch emits an event.
     */
    private suspend fun handleOnRawDataLoggingClicked(
        state: DeveloperViewState,
        permissionResult: DataResult,
        isEnabled: Boolean,
    ): DeveloperViewState {
        // Only Granted stores the choice. Every other result shows the switch off but leaves
        // recordRawData in the model untouched, so a value of true stored earlier stays stored.
        return when (permissionResult) {
            is DataResult.Granted -> {
                model.developerMode = developerMode.copy(recordRawData = isEnabled)
                state.copy(isRawDataOn = isEnabled)
            }

            is DataResult.Initial -> state.copy(isRawDataOn = false)

            is DataResult.Denied.Rationale -> state.copy(isRawDataOn = false)

            is DataResult.Denied.Request -> {
                // Asks the screen to request the permission; the switch stays off until a later
                // dispatch arrives with Granted.
                _eventFlow.emit(RequestPermissionsEvent)
                state.copy(isRawDataOn = false)
            }

            is DataResult.Denied.Permanent -> state.copy(isRawDataOn = false)
        }
    }

    private fun handleOnShowSonarHDOPClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(showSonarHDOP = isEnabled)
        return state.copy(isShowSonarHDOPOn = isEnabled)
    }

    private fun handleOnShowDistanceToSonarDataClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(showDistanceToSonarData = isEnabled)
        return state.copy(isShowDistanceToSonarDataOn = isEnabled)
    }

    private fun handleOnShowDeveloperOverlayClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(showDeveloperOverlay = isEnabled)
        return state.copy(isShowDeveloperOverlayOn = isEnabled)
    }

    private fun handleOnShowRssiConnectionInfoClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(showRssiConnectionData = isEnabled)
        return state.copy(isShowRssiConnectionInfoOn = isEnabled)
    }

    private fun handleOnShowMapDataClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
    ): DeveloperViewState {
        model.developerMode = developerMode.copy(showMapData = isEnabled)
        return state.copy(isShowMapDataOn = isEnabled)
    }

    /**
     * Unlike raw-data logging, any result other than Granted also writes false into the model,
     * clearing showPhoneAccuracy, and no permission-request event is emitted.
     */
    private fun handleOnShowPhoneAccuracyClicked(
        state: DeveloperViewState,
        isEnabled: Boolean,
        permissionResult: DataResult,
    ): DeveloperViewState {
        return if (permissionResult is DataResult.Granted) {
            model.developerMode = developerMode.copy(showPhoneAccuracy = isEnabled)
            state.copy(isShowPhoneAccuracyOn = isEnabled)
        } else {
            model.developerMode = developerMode.copy(showPhoneAccuracy = false)
            state.copy(isShowPhoneAccuracyOn = false)
        }
    }
}
