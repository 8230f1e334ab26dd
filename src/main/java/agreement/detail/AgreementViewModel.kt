/*
 * Backs an agreement detail screen: it loads an agreement, maps it into UI state and submits an
 * agree or reject status, or logs out. Every action enters through dispatch, and each async result
 * comes back as a new action. State is kept in a StateFlow. One-shot dialog events go through a
 * Channel, so each event reaches a single collector. The accepted flag is set true while a submit
 * or logout is running and is cleared when its result arrives.
 */
package agreement.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement3.AgreementUiMapper
import app.agreement3.DetailedAgreementUiState
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.auth2.AgreementUseCase
import app.auth2.MPort as CompleteLogoutUseCase
import app.auth2.SyncListener
import app.error2.Failure
import arrow.core.Either
import timber.log.Timber
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import maintenance.NetworkAvailabilityTracker

class AgreementViewModel(
    private val getAgreement: SyncListener,
    private val updateAgreementStatus: AgreementUseCase,
    private val completeLogout: CompleteLogoutUseCase,
    private val mapper: AgreementUiMapper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow(DetailedAgreementUiState())
    private val state = mutableState.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so each send suspends until the screen collects
     * the event. This is why every send runs inside a launched coroutine.
     */
    private val events = Channel<DialogEvent>()
    private val eventFlow = events.receiveAsFlow()

    fun dispatch(action: AgreementAction) {
        // Each action gets its own coroutine, so dispatch returns at once, even when an event send
        // is waiting for a collector.
        viewModelScope.launch {
            when (action) {
                is LoadAgreement -> fetchAgreement(action.id)
                is NotificationData -> events.send(DialogEvent.ConfirmDialogEvent)
                is Finish -> setAgreement(action.agreement)
                is Agree -> agree()
                is Reject -> checkNetwork()
                is Cancel -> reject()
                is Retry -> mutableState.update { it.copy(accepted = false) }
                // Runs after a status was submitted successfully: it clears the in-flight flag and
                // closes the screen (the screen answers ConfirmDialogEvent with back).
                Start -> {
                    mutableState.update { it.copy(accepted = false) }
                    events.send(DialogEvent.ConfirmDialogEvent)
                }
                is Logout -> logout()
                // Add is the logout success result.
                Add -> resetState()
                // Remove is the logout failure result: it clears the in-flight flag and only
                // closes the dialog.
                Remove -> {
                    mutableState.update { it.copy(accepted = false) }
                    events.send(DialogEvent.CloseDialog)
                }
            }
        }
    }

    /**
     * The two events are sent in order, and the second is sent only after the first has been
     * collected.
     */
    private suspend fun resetState() {
        mutableState.update { it.copy(accepted = false) }
        events.send(DialogEvent.CloseDialog)
        events.send(DialogEvent.CancelDialogEvent)
    }

    /**
     * Reads the current value synchronously. Before Finish has stored an agreement, this is the
     * default DetailedAgreementUiState.
     */
    fun getState(): DetailedAgreementUiState = mutableState.value

    internal fun getEventFlow() = eventFlow

    fun getStateFlow(): StateFlow<DetailedAgreementUiState> = state

    /**
     * The flag is raised before the submit starts. Start or Retry lowers it when the result comes
     * back.
     */
    private fun agree() {
        mutableState.update { it.copy(accepted = true) }
        updateStatus(getState().code, AgreementStatus.Agree)
    }

    private fun fetchAgreement(id: String) {
        viewModelScope.launch {
            // If loading fails, NotificationData closes the screen. If it succeeds, Finish stores
            // the agreement.
            getAgreement(id).fold(
                ifLeft = {
                    Timber.w("onLoadAgreement failed: $it")
                    dispatch(NotificationData(it))
                },
                ifRight = { dispatch(Finish(it)) },
            )
        }
    }

    private fun setAgreement(agreement: Agreement) {
        // Replaces the whole state with the mapped agreement, so any earlier fields are dropped.
        mutableState.update { mapper.mapToUiState(agreement).copy(accepted = false) }
    }

    // Mandatory agreements need a confirmation step; optional ones are rejected right away.
    private suspend fun checkNetwork() {
        if (getState().mandatory) {
            // When offline, ReturnDialogEvent is sent in place of the reject confirmation.
            if (networkAvailabilityTracker.availability.isAvailable) {
                events.send(DialogEvent.ShowRejectConfirmationView(getState().title))
            } else {
                events.send(DialogEvent.ReturnDialogEvent)
            }
        } else {
            reject()
        }
    }

    /**
     * Reached from Cancel, or straight from checkNetwork for optional agreements. A mandatory
     * agreement is never submitted as rejected here; it only gets CloseDialog and then
     * DismissDialogEvent.
     */
    private fun reject() {
        viewModelScope.launch {
            events.send(DialogEvent.CloseDialog)
            if (getState().mandatory) {
                events.send(DialogEvent.DismissDialogEvent)
            } else {
                mutableState.update { it.copy(accepted = true) }
                updateStatus(getState().code, AgreementStatus.Reject)
            }
        }
    }

    /**
     * Failure dispatches Retry and success dispatches Start. Both clear the in-flight flag.
     */
    private fun updateStatus(id: String, status: AgreementStatus) = viewModelScope.launch {
        val request = AgreementUseCase.Params(id, status)
        updateAgreementStatus(request).fold(
            ifLeft = { dispatch(Retry(it)) },
            ifRight = { dispatch(Start) }
        )
    }

    private fun logout() {
        mutableState.update { it.copy(accepted = true) }
        viewModelScope.launch {
            // The logout result is cast to Either so that fold can route failure to Remove and
            // success to Add.
            @Suppress("UNCHECKED_CAST")
            (completeLogout() as Either<Failure, Unit>).fold(
                ifLeft = { dispatch(Remove) },
                ifRight = { dispatch(Add) }
            )
        }
    }
}
