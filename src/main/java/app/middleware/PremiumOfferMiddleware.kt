/*
 * Turns subscription repository flows and store actions into offer, countdown and restore actions.
 * After OnInit, status changes go through ProductOfferChanged. An ended or missing promotion
 * resets the timer and dispatches OfferExpired, and an active discount dispatches OfferSelected.
 * OfferSelected fetches the offer, then swaps any running display job for a new countdown whose
 * states come back as OfferDisplayed. The restore actions run repository or RestorePremium calls
 * in coroutines on the shared scope.
 */
package app.middleware

import analytics.events.CountdownTimer
import analytics.events.SubscriptionRepository
import app.event2.OfferDisplayed
import app.event2.OfferExpired
import app.event2.OfferLoadFailed
import app.event2.OfferSelected
import app.event2.OffersLoaded
import app.event2.OnInit
import app.event2.PremiumRestored
import app.event2.ProductOfferChanged
import app.event2.RestorePremiumClicked
import app.event2.RestorePremiumRequested
import app.factory.subscriptions.ProductOfferFetcher
import app.factory.subscriptions.RestorePremium
import app.flow2.createMiddleware
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.time.OffsetDateTime

class PremiumOfferMiddleware(
    private val coroutineScope: CoroutineScope,
    private val productOffersManager: SubscriptionRepository,
    private val checkOfferDisplayed: ProductOfferFetcher,
    private val restorePremium: RestorePremium,
): OfferMiddlewareProvider {

    private val offersStore = CountdownTimer(coroutineScope)

    /**
     * Holds the one live countdown collector; each OfferSelected cancels and replaces it.
     */
    private var offerDisplayJob: Job? = null

    override fun createMiddleware() = createMiddleware {
            store,
            next,
            action
        ->
        when (action) {
            is OnInit -> {
                // Each OnInit launches a fresh pair of flow collectors.
                subscribeToOffers(store.dispatch)
                next(action)
            }
            is ProductOfferChanged -> {
                val status = action.value
                val offer = status?.discountOffer
                // A null status and an inactive promotion both expire the offer, while an active
                // status without a discountOffer dispatches nothing extra.
                if (status == null) {
                    offersStore.reset()
                    store.dispatch(OfferExpired)
                } else if (!status.isPromotionActive) {
                    offersStore.reset()
                    store.dispatch(OfferExpired)
                } else if (offer != null) {
                    store.dispatch(OfferSelected(offer))
                }
                next(action)
            }
            is OfferSelected -> {
                // Waits in a launched coroutine until the offer has been checked before the countdown starts
                coroutineScope.launch {
                    val result = checkOfferDisplayed.fetchOffer(action.offer)
                    // A failed fetch dispatches OfferLoadFailed, but the countdown below still
                    // starts.
                    if (result is Result.Failure) {
                        store.dispatch(OfferLoadFailed)
                    }
                    // Cancelling first stops the old collector from dispatching OfferDisplayed
                    // alongside the new one.
                    offerDisplayJob?.cancel()
                    offerDisplayJob = launchOfferDisplay(action.offer.endsOn, store.dispatch)
                }
                next(action)
            }
            is RestorePremiumRequested -> {
                coroutineScope.launch {
                    productOffersManager.fetchStatus()
                }
                next(action)
            }
            is RestorePremiumClicked -> {
                coroutineScope.launch {
                    // Results other than Success are dropped, and this action is never forwarded
                    // to next.
                    when (restorePremium()) {
                        is Result.Success -> {
                            store.dispatch(PremiumRestored)
                        }
                        else -> {}
                    }
                }
            }
            else -> next(action)
        }
    }

    /**
     * The callback is store.dispatch, so emitted actions pass through this middleware again;
     * distinctUntilChanged drops consecutive equal values.
     */
    private fun subscribeToOffers(next: (Any) -> Any) {
        productOffersManager.offersFlow
            .distinctUntilChanged()
            .map { OffersLoaded(it.items) }
            .onEach { next(it) }
            .launchIn(coroutineScope)

        productOffersManager.statusFlow
            .distinctUntilChanged()
            .map { ProductOfferChanged(it) }
            .onEach { next(it) }
            .launchIn(coroutineScope)
    }

    private fun launchOfferDisplay(endsOn: OffsetDateTime, next: (Any) -> Any) = coroutineScope.launch {
        // The lambda handed to the timer dispatches OfferExpired.
        offersStore.startCountdown(endsOn) {
            next(OfferExpired)
        }
        // This collect keeps the job alive until it is cancelled.
        offersStore.stateFlow.distinctUntilChanged().map { OfferDisplayed(it) }.collect { next(it) }

    }
}
