/*
 * Drives the agreements list screen: every action goes through dispatch, which loads agreements,
 * reacts to list updates, reports fetch failures and emits navigation events. getAgreements
 * collects a flow of agreements, drops the premium-plus agreement unless the subscription
 * qualifies, and feeds each filtered list back into dispatch as OnAgreementsUpdated. An empty list
 * starts a fresh fetch, while a non-empty one is mapped into UI items.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import io.uniflow.androidx.flow.AndroidDataFlow
import billing.SubscriptionStatus
import app.auth2.ActionListener
import app.auth2.ZeroPort
import eu.eldenia.features.authentication.domain.entity.Agreement
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.contests2.ContestsInteractors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.factory.subscriptions.GetPremiumState
import app.result.Result
import app.result.getOrNull
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

@StabilityInferred(parameters = 0)
internal class AgreementsListViewModel(
    private val fetchAgreements: ActionListener,
    private val interactors: ContestsInteractors,
    private val getAgreementsFlow: ZeroPort,
    private val mapper: AgreementListItemMapper,
    private val getPremiumState: GetPremiumState,
) : AndroidDataFlow(AgreementListUiState()) {
    
    /**
     * Holds the running collection of the agreements flow, so a repeated OnInit cancels it before
     * starting another and two collectors never dispatch updates at once.
     */
    private var getAgreementsJob: Job? = null
    
    internal fun dispatch(action: ViewAction) = action {
        Logger.v("dispatch() called with: action = [$action]")
        when (action) {
            is ViewAction.OnInit -> getAgreements()
            is ViewAction.CloseClicked -> sendEvent(ViewEvent.Close)
            is ViewAction.OnAgreementsUpdated -> {
                // An empty update clears loading and then starts a fetch, which raises loading
                // again; it stays raised until a non-empty update or a failure clears it.
                if (action.list.isEmpty()) {
                    setState(getCurrentState().copy(loading = false))
                    fetchAgreementsData()
                } else {
                    updateAgreementsState(action.list)
                }
            }
            is ViewAction.AgreementListFetchAgreementsFail -> {
                onFetchAgreementsFailed(action.failure)
            }
            ViewAction.AgreementListFetchAgreementsSuccess -> {}
            is ViewAction.AgreementListItemSelected -> {
                // Only the premium-plus agreement keeps the screen open after the detail returns;
                // every other code asks to close on return.
                val closeOnReturn = action.agreementCode != PREMIUM_PLUS_AGREEMENT_CODE
                sendEvent(ViewEvent.ShowDetailedAgreement(action.agreementCode, closeOnReturn))
            }
            else -> {}
        }
    }
    
    private suspend fun fetchAgreementsData() {
        setState(getCurrentState().copy(loading = true))
        // Success dispatches an action that does nothing, so only a failure changes state here,
        // through onFetchAgreementsFailed.
        when (val result = fetchAgreements() as Result<*>) {
            is Result.Success -> dispatch(ViewAction.AgreementListFetchAgreementsSuccess)
            is Result.Error -> dispatch(ViewAction.AgreementListFetchAgreementsFail(result.value))
        }
    }
    
    private suspend fun getAgreements() {
        setState(getCurrentState().copy(loading = true))
        // The result of this fetch is not inspected; the list shown comes only from the flow
        // collected below.
        fetchAgreements()
        interactors.suspendAction()
        getAgreementsJob?.cancel()
        // A failed lookup falls back to a flow that emits nothing
        val agreementsFlow = when (val result = getAgreementsFlow() as Result<Flow<List<Agreement>>>) {
            is Result.Success -> result.value
            is Result.Error -> emptyFlow()
        }
        // mapLatest cancels filtering of an older list when a newer one arrives, so only the
        // latest emission reaches dispatch.
        getAgreementsJob = agreementsFlow.mapLatest { agreements ->
            val premiumState = getPremiumState().getOrNull()
            agreements.filter { agreement ->
                agreement.shouldBeShown(premiumState)
            }
        }.onEach { agreements ->
            dispatch(ViewAction.OnAgreementsUpdated(agreements))
        }.launchIn(viewModelScope)
    }
    
    /**
     * Falls back to a default state when the stored one is not an AgreementListUiState, so the
     * copy calls always have a receiver.
     */
    override fun getCurrentState() = (super.getCurrentState() as? AgreementListUiState) ?: AgreementListUiState()
    
    /**
     * Loading is cleared for every failure, but only a NoInternetConnectionFailure shows the
     * no-internet view; other failures show nothing.
     */
    private suspend fun onFetchAgreementsFailed(failure: Failure) {
        setState(getCurrentState().copy(loading = false))
        (failure as? NoInternetConnectionFailure)?.let { sendEvent(ViewEvent.ShowNoInternetView) }
    }
    
    /**
     * Any agreement other than premium-plus passes. Premium-plus passes only when it is agreed and
     * the subscription is an active Plus one expiring after now. An active Plus plan that expired
     * yesterday hides it, and a failed premium lookup gives null, which also hides it.
     */
    private fun Agreement.shouldBeShown(premiumState: SubscriptionStatus?): Boolean =
        code != PREMIUM_PLUS_AGREEMENT_CODE ||
                (status == AgreementStatus.Agree &&
                        premiumState is SubscriptionStatus.Active &&
                        premiumState.details is SubscriptionStatus.SubscriptionDetails.Plus &&
                        premiumState.expirationDate > OffsetDateTime.now())
    
    /**
     * Replaces the whole list with mapped items and ends loading in the same state update.
     */
    private suspend fun updateAgreementsState(list: List<Agreement>) = setState(
        getCurrentState().copy(agreements = list.map(mapper::map), loading = false)
    )
    
    companion object {
        private const val PREMIUM_PLUS_AGREEMENT_CODE: String = "premium_plus_rules"
    }
}
