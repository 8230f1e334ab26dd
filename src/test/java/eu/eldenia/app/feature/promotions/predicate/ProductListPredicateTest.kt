/*
 * Checks that the product-list promotion predicate answers from the premium state: its write task
 * and product repository sit over stubs that succeed with nothing, and only the subscription
 * status varies between cases. With no subscription it should display; with an active standard
 * subscription it should not.
 */
package eu.eldenia.app.feature.promotions.predicate

import analytics.events.ProductsRepository
import app.error2.Failure
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.GetProductDetailsUseCase
import app.factory.subscriptions.LoadInAppProducts
import app.injection3.WriteTask
import app.result.Result
import arrow.core.Either
import arrow.core.right
import billing.ProductDetails
import billing.SubscriptionStatus
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductListPredicateTest {

    /**
     * The write task always returns a Right of true and both product loads return empty lists, so
     * any difference between the two assertions comes from the status that GetPremiumState reports
     * as a success.
     */
    private fun predicate(status: SubscriptionStatus) = ProductListPredicate(
        object : WriteTask {
            override suspend fun invoke(): Any? = true.right()
        },
        ProductsRepository(
            object : LoadInAppProducts {
                override suspend fun invoke(): Either<Failure, List<ProductOffer>> = emptyList<ProductOffer>().right()
            },
            object : GetProductDetailsUseCase {
                override suspend fun invoke(productOffers: List<ProductOffer>): Either<Failure, List<ProductDetails>> =
                    emptyList<ProductDetails>().right()
            },
        ),
        object : GetPremiumState {
            override suspend fun invoke(): Result<SubscriptionStatus> = Result.Success(status)
        },
    )

    @Test
    fun theProductListShowsOnlyWithoutAnActivePremium() = runBlocking {
        // SubscriptionStatus.None is the case with no subscription, so the list is expected to
        // show.
        assertTrue(predicate(SubscriptionStatus.None(false)).shouldDisplay())
        val active = SubscriptionStatus.Active(
            false, true, OffsetDateTime.MAX, null, SubscriptionStatus.SubscriptionDetails.Standard,
        )
        assertFalse(predicate(active).shouldDisplay())
    }
}
