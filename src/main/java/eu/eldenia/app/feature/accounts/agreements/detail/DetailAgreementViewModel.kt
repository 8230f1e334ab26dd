/*
 * Drives an agreement detail screen. Each UI or result action goes through dispatch, which
 * launches a coroutine and routes it to a handler. Handlers update a single DetailAgreementState
 * flow and emit one-off DetailAgreementViewEvents on a shared flow. Results of loading, status
 * updates and logout come back as further actions through the same dispatch. A pending dialog
 * event is kept so it can be shown again after the view resumes.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ei.CompleteLogoutInteractor
import ei.GetAgreementInteractor
import ei.UpdateAgreementStatusInteractor
import ci.AgreementDecision
import logging.Logger as AppLogger
import eu.eldenia.features.authentication.domain.entity.Agreement
import ii.DetailAgreementMapper
import ii.DetailAgreementState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ml.ContestsInteractors
import oh.NetworkAvailabilityTracker

class DetailAgreementViewModel(
    private val getAgreement: GetAgreementInteractor,
    private val updateAgreementStatus: UpdateAgreementStatusInteractor,
    private val completeLogout: CompleteLogoutInteractor,
    private val mapper: DetailAgreementMapper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
    private val contestsInteractors: ContestsInteractors,
) : ViewModel() {

    /**
     * Holds the last dialog event from onReject until the user confirms, goes back, presses OK or
     * logs out. Other emitted events are not kept.
     */
    private var unhandledDialogEvent: DetailAgreementViewEvent? = null

    private val _stateFlow = MutableStateFlow(DetailAgreementState())
    internal val stateFlow = _stateFlow.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is lost; OnViewResumed re-emits
     * unhandledDialogEvent to cover dialogs.
     */
    private val _eventFlow = MutableSharedFlow<DetailAgreementViewEvent>()
    internal val eventFlow: SharedFlow<DetailAgreementViewEvent> = _eventFlow.asSharedFlow()

    private val currentState: DetailAgreementState
        get() = _stateFlow.value

    private fun onLoadAgreement(agreementCode: String) {
        viewModelScope.launch {
            // Buttons stay visible unless the agreement is already among the contests; a failed lookup keeps them visible
            val isNotAgreedYet = contestsInteractors.contests()().fold(
                onSuccess = { list -> list.none { it.code == agreementCode } },
                onFailure = { true },
            )
            // The agreement is fetched only after the contests check finishes, so showButtons is
            // known when the success action is dispatched. A failure is logged and turns into a
            // Dismiss event.
            getAgreement(agreementCode).fold(
                onSuccess = { dispatch(OnLoadAgreementSuccess(it, isNotAgreedYet)) },
                onFailure = {
                    AppLogger.logError("onLoadAgreement failed: $it")
                    dispatch(OnLoadAgreementFail(it))
                },
            )
        }
    }

    private fun onLoadAgreementSuccess(agreement: Agreement, showButtons: Boolean) {
        _stateFlow.update {
            // Replaces the whole state with the mapped agreement, so earlier fields are dropped.
            // For example, a code already in the contests list gives showButtons = false.
            mapper(agreement).copy(
                isLoading = false,
                showButtons = showButtons,
            )
        }
    }

    /**
     * The loading flag is set before the request and cleared by UpdateStatusSuccess or
     * OnUnexpectedFailure.
     */
    private suspend fun onAgree() {
        _stateFlow.update { it.copy(isLoading = true) }
        onUpdateAgreementStatus(currentState.agreementCode, AgreementDecision.Agree)
    }

    private suspend fun onReject() {
        // showButtons true means the agreement is not yet agreed. Rejecting it needs a dialog:
        // with no network the user is offered logout, otherwise a confirmation with the state's
        // rejectionText.
        if (currentState.showButtons) {
            unhandledDialogEvent = if (networkAvailabilityTracker.state.isAvailable.not()) {
                DetailAgreementViewEvent.ShowNoInternetLogoutDialog
            } else {
                DetailAgreementViewEvent.ShowRejectConfirmationView(currentState.rejectionText)
            }
            unhandledDialogEvent?.let { _eventFlow.emit(it) }
        } else {
            onRejectConfirmed()
        }
    }

    /**
     * Confirming a rejection of a not-yet-agreed agreement leads to account deletion. An already
     * agreed one sends a Reject status instead.
     */
    private suspend fun onRejectConfirmed() {
        if (currentState.showButtons) {
            _eventFlow.emit(DetailAgreementViewEvent.ShowDeleteAccountScreen)
        } else {
            _stateFlow.update { it.copy(isLoading = true) }
            onUpdateAgreementStatus(currentState.agreementCode, AgreementDecision.Reject)
        }
    }

    /**
     * Returns the launched Job without waiting for it. The result arrives later as an action.
     */
    private suspend fun onUpdateAgreementStatus(agreementCode: String, status: AgreementDecision) = viewModelScope.launch {
        updateAgreementStatus(UpdateAgreementStatusInteractor.Params(agreementCode, status)).fold(
            onSuccess = { dispatch(UpdateStatusSuccess) },
            onFailure = { dispatch(OnUnexpectedFailure(it)) },
        )
    }

    /**
     * Success opens the authorization screen through finalizeLogout. Failure only clears the
     * loading flag.
     */
    private suspend fun performLogout() {
        _stateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            completeLogout().fold(
                onSuccess = { dispatch(OnLogoutSuccess) },
                onFailure = { dispatch(OnLogoutFail) },
            )
        }
    }

    private suspend fun finalizeLogout() {
        _stateFlow.update { it.copy(isLoading = false) }
        _eventFlow.emit(DetailAgreementViewEvent.OpenAuthorizationScreen)
    }

    /**
     * Each action runs in its own coroutine, so two quick actions may interleave at suspension
     * points.
     */
    internal fun dispatch(action: DetailedAgreementAction) {
        viewModelScope.launch {
            when (action) {
                is OnInit -> onLoadAgreement(action.agreementCode)
                is OnLoadAgreementSuccess -> onLoadAgreementSuccess(action.agreement, action.showButtons)
                is OnLoadAgreementFail -> _eventFlow.emit(DetailAgreementViewEvent.Dismiss)
                is OnAgreementAccepted -> onAgree()
                is OnAgreementRejected -> onReject()
                is OnAgreementRejectionConfirmed -> {
                    unhandledDialogEvent = null
                    onRejectConfirmed()
                }
                OnAgreementWentBack,
                OnOk,
                -> unhandledDialogEvent = null

                UpdateStatusSuccess -> {
                    _stateFlow.update { it.copy(isLoading = false) }
                    _eventFlow.emit(DetailAgreementViewEvent.Dismiss)
                }

                is OnUnexpectedFailure -> _stateFlow.update { it.copy(isLoading = false) }

                OnLogoutFail -> _stateFlow.update { it.copy(isLoading = false) }
                OnLogoutSuccess -> finalizeLogout()
                OnLogout -> {
                    unhandledDialogEvent = null
                    performLogout()
                }

                // Shows again the dialog that has not yet been answered.
                OnViewResumed -> unhandledDialogEvent?.let { _eventFlow.emit(it) }
            }
        }
    }
}
