/*
 * Runs an agreement-by-agreement decision flow: each event passed to dispatch runs in its own
 * coroutine and either updates uiState or emits a one-off effect on actionsFlow. NotificationData
 * stores the list and selects an agreement. Agreeing or rejecting rewrites that agreement's status
 * and dispatches FlapState, which shows the first Blank agreement or closes the flow. Rejecting a
 * mandatory agreement emits a confirmation effect instead and keeps it in pendingUpdate until it
 * is confirmed or cancelled.
 */
package app.agreement5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement3.AgreementUiMapper
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import logging.Logger
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AgreementViewModel(
    private val mapper: AgreementUiMapper,
) : ViewModel() {

    /**
     * Holds the agreement list and the selected agreement after it has been mapped by mapper.
     */
    private val mutableUiState = MutableStateFlow(AgreementsState())
    val uiState: StateFlow<AgreementsState> = mutableUiState.asStateFlow()

    /**
     * Created without replay or buffer, so emit suspends until current collectors receive the
     * effect, and an effect emitted with no collector is lost.
     */
    private val actions = MutableSharedFlow<AgreementEffect>()
    val actionsFlow: SharedFlow<AgreementEffect> = actions.asSharedFlow()

    /**
     * Last confirmation effect, kept so ExtenderConnectionManager can emit it again; cleared when
     * the rejection is confirmed or cancelled.
     */
    private var pendingUpdate: AgreementEffect? = null

    fun dispatch(action: AgreementEvent) {
        // Nested dispatch calls from the private methods also launch new coroutines, so they run
        // after the caller's current step rather than inline.
        viewModelScope.launch {
            Logger.instance.log("dispatch() called with: action = [$action]")
            when (action) {
                is ConfirmRejectionEvent ->
                    uiState.value.currentAgreement?.let { agreement ->
                        actions.emit(ConfirmRejectedAction(agreement))
                        pendingUpdate = ConfirmRejectedAction(agreement)
                    }

                is RejectRequestEvent -> requestReject()
                is EmptyState -> agreeCurrent()
                // Re-sends the stored confirmation, or does nothing when none is pending.
                ExtenderConnectionManager -> pendingUpdate?.let { actions.emit(it) }
                is RejectCancelledEvent -> cancelRejection()
                is OnCloseEvent ->
                    emitUpdate(
                        agreements = action.list,
                        success = action.success,
                    )

                is OnAgreementRejectionConfirmedEvent -> {
                    pendingUpdate = null
                    emitUpdate(dismiss = true)
                }

                is SetSelectedAgreementEvent -> setSelectedAgreement(action.agreement)
                // With the default arguments, this emits CloseAction with success false and an
                // empty list.
                EditFormState -> emitUpdate()
                is FlapState -> resolveSelectionFrom()
                is SingleAgreementEvent -> {
                    actions.emit(
                        ShowAgreementAction(
                            agreements = uiState.value.agreements,
                            selectedCode = action.agreement.code,
                        ),
                    )
                }

                is NotificationData ->
                    selectAgreement(
                        agreements = action.agreements,
                        selectedCode = action.selectedCode,
                    )

                else -> Unit
            }
        }
    }

    private fun selectAgreement(
        agreements: List<Agreement>,
        selectedCode: String?,
    ): Job =
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(agreements = agreements)
            }
            // For the list [A, B], selectedCode "B" selects B and a null code selects A; a missing
            // code or an empty list falls back to EditFormState, which closes with success false.
            val action =
                agreements
                    .firstOrNull { it.code == selectedCode || selectedCode == null }
                    ?.let { agreement -> SetSelectedAgreementEvent(agreement) }
                    ?: EditFormState
            dispatch(action)
        }

    private fun requestReject() {
        val currentAgreement = uiState.value.currentAgreement ?: return
        when {
            // Mandatory agreements go through the confirmation effect instead of being rejected at
            // once.
            currentAgreement.isMandatory -> dispatch(ConfirmRejectionEvent)
            else -> rejectCurrent()
        }
    }

    private fun setSelectedAgreement(agreement: Agreement) {
        mutableUiState.update {
            it.copy(currentAgreement = mapper.mapToUiState(agreement))
        }
    }

    private fun resolveSelectionFrom() {
        viewModelScope.launch {
            // Agreements from the first unanswered one onwards
            val agreements = uiState.value.agreements.dropWhile { it.status != AgreementStatus.Blank }
            // For statuses [Agree, Blank, Reject], dropWhile gives [Blank, Reject], so the Blank
            // agreement is shown; for [Agree, Reject] the result is empty and the flow closes with
            // success and the full list.
            val action =
                when {
                    agreements.isEmpty() -> OnCloseEvent(list = uiState.value.agreements, success = true)
                    agreements.firstOrNull() == null -> OnCloseEvent(success = false)
                    else -> SingleAgreementEvent(agreements.first())
                }
            dispatch(action)
        }
    }

    private fun agreeCurrent() {
        viewModelScope.launch {
            // return@launch leaves only this coroutine, so nothing happens when no agreement is
            // selected.
            val currentAgreement = uiState.value.currentAgreement ?: return@launch
            applyDecision(currentAgreement.code, AgreementStatus.Agree)
        }
    }

    private fun applyDecision(
        code: String,
        status: AgreementStatus,
    ) {
        // Matches by code, so every agreement that shares the code gets the new status.
        val agreements =
            uiState.value.agreements.map { agreement ->
                if (agreement.code == code) {
                    agreement.copy(status = status)
                } else {
                    agreement
                }
            }
        // The state is written before FlapState is dispatched, so the search for the next Blank
        // agreement sees this decision.
        mutableUiState.update { it.copy(agreements = agreements) }
        dispatch(FlapState)
    }

    private fun rejectCurrent() {
        viewModelScope.launch {
            val currentAgreement = uiState.value.currentAgreement ?: return@launch
            applyDecision(currentAgreement.code, AgreementStatus.Reject)
        }
    }

    private suspend fun emitUpdate(
        agreements: List<Agreement> = emptyList(),
        success: Boolean = false,
        dismiss: Boolean = false,
    ) {
        actions.emit(
            if (dismiss) {
                DismissAction
            } else {
                CloseAction(success = success, agreements = agreements)
            },
        )
    }

    private fun cancelRejection() {
        // Changes neither the state nor any effect; it only stops a later
        // ExtenderConnectionManager event from re-sending the confirmation.
        pendingUpdate = null
        Logger.instance.log("confirmRejectionCancelled() called")
    }
}
