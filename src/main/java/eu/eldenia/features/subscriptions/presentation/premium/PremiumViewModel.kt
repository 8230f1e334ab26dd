/*
 * Picks one premium outcome for each OnInit action and publishes it on eventFlow. dispatch
 * launches the work in viewModelScope, and processDeeplink first requires a signed-in user. It
 * then tries to parse the deeplink and otherwise falls back to the offers flag and the
 * subscription state. Every path that would give Proceed goes through filterByCountry, so a failed
 * country lookup turns it into Failed.
 */
package eu.eldenia.features.subscriptions.presentation.premium

import app.agreement2.AgreementStatus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import billing.SubscriptionStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.factory.subscriptions.GetPremiumState
import app.result.Result
import app.factory.subscriptions.IsUserCountrySupported

class PremiumViewModel(
    private val getPremiumState: GetPremiumState,
    private val userRepository: AgreementStatus,
    private val isUserCountrySupported: IsUserCountrySupported
) : ViewModel() {

    /**
     * With the default settings there is no replay, so an outcome emitted before anyone collects
     * eventFlow is dropped.
     */
    private val events = MutableSharedFlow<PremiumOutcome>()
    val eventFlow: SharedFlow<PremiumOutcome> = events.asSharedFlow()

    fun dispatch(action: PremiumAction) {
        viewModelScope.launch {
            when (action) {
                is PremiumAction.OnInit -> processDeeplink(
                    action.encodedPath,
                    action.showOffers
                )
            }
        }
    }

    private suspend fun processDeeplink(encodedPath: String?, showOffers: Boolean) {
        // A signed-out user gets SignInRequired, and no deeplink or state check runs.
        if (userRepository.isSigned().not()) {
            events.emit(PremiumOutcome.SignInRequired)
            return
        }

        // A path that is no premium deeplink falls back to the premium state check
        events.emit(
            when (val result = PremiumDeeplink.parse(encodedPath)) {
                is Either.Right -> handlePath(result)
                is Either.Left -> resolveOutcome(showOffers)
            }
        )
    }

    /**
     * The when over the sealed type is exhaustive, so any new deeplink subtype must be handled
     * here.
     */
    private suspend fun handlePath(result: Either.Right<PremiumDeeplink>) =
        when (result.value) {
            is PremiumDeeplink.OrderGlobalBathymetry -> filterByCountry(PremiumOutcome.Proceed)
        }

    // Only a failing lookup changes the outcome; the returned flag itself is not used
    private suspend fun filterByCountry(result: PremiumOutcome): PremiumOutcome =
        when (isUserCountrySupported()) {
            is Either.Right -> result
            is Either.Left -> PremiumOutcome.Failed
        }

    private suspend fun resolveOutcome(showOffers: Boolean): PremiumOutcome =
        if (showOffers) {
            filterByCountry(PremiumOutcome.Proceed)
        } else {
            // This branch runs only when showOffers is false. An active subscription or a failed
            // state lookup both give Unavailable.
            when (val status = getPremiumState()) {
                is Result.Success -> when (status.value) {
                    is SubscriptionStatus.Active -> PremiumOutcome.Unavailable
                    else -> filterByCountry(PremiumOutcome.Proceed)
                }
                is Result.Failure -> PremiumOutcome.Unavailable
            }
        }
}
