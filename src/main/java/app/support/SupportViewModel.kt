/*
 * Maps support-screen actions from submitAction to one-shot HelpEvents on eventFlow and to state
 * changes in stateFlow. Developer-mode state is mirrored from the store for the view model's
 * lifetime. Ten version taps, each within a second of the last, open a password dialog, and a
 * matching password persists developer mode.
 */
package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devices.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class SupportViewModel(
    private val connectionRepository: DeviceInfo,
    private val urlProvider: SupportUrlProvider2,
    private val faqProvider: SupportUrlProvider,
    private val model: DeveloperModeStore,
) : ViewModel() {

    private val uiState = MutableStateFlow(InfoAndSupportScreenState())
    internal val stateFlow: StateFlow<InfoAndSupportScreenState> = uiState.asStateFlow()

    /**
     * Has no replay or buffer, so events emitted while nothing collects are lost, and emit
     * suspends until subscribers take them.
     */
    private val events = MutableSharedFlow<HelpEvent>()
    internal val eventFlow: SharedFlow<HelpEvent> = events.asSharedFlow()

    /**
     * Counts consecutive version taps; the one-second timer, a dialog dismissal or a code
     * submission sets it back to zero.
     */
    private var clickCount = 0
    private var pendingJob: Job? = null

    init {
        observeDeveloperMode()
        submitAction(InfoAndSupportScreenEvent.OnScreenOpened)
    }

    private fun observeDeveloperMode(): Job = viewModelScope.launch {
        model.developerModeFlow.collect { mode ->
            uiState.update {
                it.copy(isDeveloperModeEnabled = mode.enabled)
            }
        }
    }

    /**
     * Each action runs in its own coroutine: the mapped event is emitted first, then any state
     * side effects such as the tap countdown.
     */
    internal fun submitAction(action: InfoAndSupportScreenEvent) {
        viewModelScope.launch {
            handleAction(action)

            when (action) {
                InfoAndSupportScreenEvent.OnScreenOpened -> {
                    updateAccount()
                }
                InfoAndSupportScreenEvent.OnVersionClicked -> {
                    tickCountdown()
                }

                InfoAndSupportScreenEvent.OnDeveloperDialogDismissed -> {
                    resetState()
                    resetClickCount()
                }

                else -> {}
            }
        }
    }

    private suspend fun handleAction(action: InfoAndSupportScreenEvent) {
        // Actions without a mapped event, including screen opened and version clicked, return here
        // without emitting anything.
        val event = when (action) {
            InfoAndSupportScreenEvent.OnAboutClicked -> HelpEvent.DismissScreen
            InfoAndSupportScreenEvent.OnTutorialClicked -> HelpEvent.CloseScreen
            InfoAndSupportScreenEvent.OnHelpGuidesClicked -> HelpEvent.OpenUrl(urlProvider.supportUrl)
            InfoAndSupportScreenEvent.OnDeveloperModeClicked -> HelpEvent.ShowDeveloperPrompt
            InfoAndSupportScreenEvent.OnFaqClicked -> HelpEvent.OpenUrl(faqProvider.getSupportUrl())

            InfoAndSupportScreenEvent.OnSupportFormClicked -> HelpEvent.ShowNavigateBack
            is InfoAndSupportScreenEvent.OnDeveloperPasswordSubmitted -> {
                checkSecretCode(action.password)
            }
            else -> return
        }
        events.emit(event)
    }

    /**
     * The counter and dialog are reset whatever the outcome; on a match the store is updated, and
     * the enabled flag reaches the UI through observeDeveloperMode.
     */
    private fun checkSecretCode(password: String): HelpEvent {
        resetClickCount()
        resetState()
        return if (password == "2good4Kilo") {
            enableDeveloperMode()
            HelpEvent.SecretCodeAccepted
        } else {
            HelpEvent.SecretCodeRejected
        }
    }

    /**
     * Taps are ignored while the dialog is shown or the mode is already on. The seventh tap leaves
     * 3 and announces it; the tenth opens the dialog instead of arming the timer.
     */
    private suspend fun tickCountdown() {
        if (uiState.value.isDeveloperDialogVisible) return
        if (uiState.value.isDeveloperModeEnabled) return

        clickCount++
        val left = 10 - clickCount

        // Only the last three clicks before the dialog opens are announced
        if (left in 1..3) {
            events.emit(HelpEvent.ClicksToDeveloperMode(left))
        }

        if (clickCount < 10) {
            startCloseTimer()
        } else {
            uiState.update { it.copy(isDeveloperDialogVisible = true) }
        }

        // Stops the timer left by the ninth tap, so the count stays at 10 while the dialog is
        // open.
        if (uiState.value.isDeveloperDialogVisible) {
            cancelPendingJob()
        }
    }

    private fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    private fun startCloseTimer() {
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            delay(TimeUnit.SECONDS.toMillis(1))
            resetClickCount()
        }
    }

    private fun resetClickCount() {
        clickCount = 0
    }

    private fun resetState() {
        uiState.update { it.copy(isDeveloperDialogVisible = false) }
    }

    private fun updateAccount() {
        // A last device name of "1.2" gives "fw1.2"; with no name, the version is cleared to null.
        val name = connectionRepository.getLastDeviceName()?.let { "fw$it" }
        uiState.update {
            it.copy(firmwareVersion = name)
        }
    }

    private fun enableDeveloperMode() {
        // Copies the stored mode so its other fields are kept, changing only enabled.
        val currentMode =
            model.getDeveloperMode().copy(enabled = true)
        model.setDeveloperMode(currentMode)
    }
}
