/*
 * Decides whether the Premium Plus promotion shows. Local preference and version checks run first.
 * It then requests product offers and reads the premium state. It requires an active offer plus
 * either a non-subscription purchase or a status outside its active limit.
 */
package eu.eldenia.app.feature.promotions.predicate

import app.display3.DisplayFilter
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import app.factory.subscriptions.GetPremiumState
import billing.SubscriptionStatus
import billing.isActiveWithinLimit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import analytics.events.SubscriptionRepository
import repository.InAppProductsRepository
import app.result.Result

internal class PremiumPlusPromotionPredicate(
    private val applicationInfo: ApplicationInfo2,
    private val preferences: PromotionPreferences,
    private val getPremiumState: GetPremiumState,
    private val inAppProductsRepository: InAppProductsRepository,
    private val productOffersManager: SubscriptionRepository
) : DisplayFilter {

    override suspend fun shouldDisplay(): Boolean {
        val isAppAfterUpdate = preferences.isAppAfterUpdate
        val isSupportedVersion = applicationInfo.version.contains(PremiumPlusPromotionSupportedVersion)
        // Running these cheap checks first avoids any repository call when the promotion was shown
        // already or does not apply.
        if (preferences.premiumPlusPromotionWasShown || !isSupportedVersion || !isAppAfterUpdate) {
            return false
        }

        inAppProductsRepository.getProductOffers()

        // A failed premium lookup hides the promotion rather than throwing.
        val status = when (val result = getPremiumState()) {
            is Result.Success -> result.value
            is Result.Failure -> return false
        }

        val notSubscription = status is SubscriptionStatus.Active &&
            status.isSubscriptionBased == false
        val expired = !status.isActiveWithinLimit
        // Only the first emitted offer set is read. Errors count as no offer, but cancellation is
        // rethrown so the coroutine still stops.
        val hasOffer = try {
            productOffersManager.offersFlow.first()
                .items.any { it.isOfferActive }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }

        return hasOffer && (notSubscription || expired)
    }
}
