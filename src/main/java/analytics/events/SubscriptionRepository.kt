package analytics.events

import app.error2.Failure
import arrow.core.Either
import billing.OfferPlanState
import billing.ProductOfferSet
import kotlinx.coroutines.flow.Flow

/**
 * Status and offers each have a flow and a suspending fetch call.
 */
interface SubscriptionRepository {
    val statusFlow: Flow<ProductOfferSet?>

    val offersFlow: Flow<OfferPlanState>

    suspend fun fetchOffers()

    suspend fun fetchStatus(): Either<Failure, Unit>
}
