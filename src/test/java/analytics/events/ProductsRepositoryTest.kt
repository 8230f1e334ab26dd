/*
 * Exercises ProductsRepository with in-test loaders: the offer list holds the given store ids plus
 * one unrelated product, and every offer gets the same yearly subscription details. fetchStatus is
 * checked for which ids become plans in offersFlow, which one becomes the status in statusFlow,
 * and what both flows hold when the fetch fails.
 */
package analytics.events

import app.error2.Failure
import app.factory.subscriptions.GetProductDetailsUseCase
import app.factory.subscriptions.LoadInAppProducts
import arrow.core.Either
import arrow.core.right
import billing.BasePlanId
import billing.BillingPeriod
import billing.OfferId
import billing.OfferPlanState
import billing.PricingPhase
import billing.ProductDetails
import billing.ProductType
import billing.RecurrenceMode
import billing.SubscriptionOfferDetails
import billing.Token
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.entity.ProductOfferType
import eu.eldenia.features.subscriptions.domain.entity.TranslationKey
import java.time.OffsetDateTime
import java.util.Currency
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductsRepositoryTest {

    /**
     * Builds a STANDARD, eligible offer dated OffsetDateTime.MAX; only the id changes between
     * offers.
     */
    private fun offer(id: String) = ProductOffer(
        ProductId(id), ProductOfferType.STANDARD, OffsetDateTime.MAX,
        TranslationKey("title"), TranslationKey("subtitle"), TranslationKey("header"),
        isEligible = true, isIntroOfferOrTrialUsed = false,
    )

    /**
     * Details are the same for any id: one base plan with no offer id and a single yearly,
     * infinitely recurring EUR pricing phase.
     */
    private fun details(id: ProductId) = ProductDetails(
        id, ProductType.Subscription, "title", "name", "description", null,
        listOf(
            SubscriptionOfferDetails(
                OfferId.NO_OFFER_ID, BasePlanId("base"), Token("token"),
                listOf(PricingPhase("9.99", 9_990_000, Currency.getInstance("EUR"), BillingPeriod.Yearly, 0, RecurrenceMode.Infinite)),
                emptyList(),
            )
        ),
    )

    private fun repository(vararg ids: String) = ProductsRepository(
        object : LoadInAppProducts {
            // "some.other.product" is always appended, so the first check also shows that an
            // unknown id is left out of the plans.
            override suspend fun invoke(): Either<Failure, List<ProductOffer>> =
                (ids.map(::offer) + offer("some.other.product")).right()
        },
        object : GetProductDetailsUseCase {
            // Answers details for exactly the offers it is given, in the same order.
            override suspend fun invoke(productOffers: List<ProductOffer>): Either<Failure, List<ProductDetails>> =
                productOffers.map { details(it.productId) }.right()
        },
    )

    @Test
    fun storeIdsAreMatchedAgainstTheKnownProducts() = runBlocking {
        val standard = repository("fdp.yearly.standard", "fdp.monthly.standard")
        assertTrue(standard.fetchStatus().isRight())
        val plans = standard.offersFlow.value
        assertEquals(OfferPlanState.PlanType.STANDARD, plans.type)
        // Only the two given ids appear, in the order the loader returned them; the unrelated
        // product is dropped.
        assertEquals(
            listOf(ProductId("fdp.yearly.standard"), ProductId("fdp.monthly.standard")),
            plans.items.map { it.offerId },
        )
        // With only standard ids, no status is set.
        assertNull(standard.statusFlow.value)

        // An intro product pairs with the monthly one and becomes the status.
        val intro = repository("fdp.monthly.standard", "fdp.yearly.special.offer.intro")
        intro.fetchStatus()
        assertEquals(ProductId("fdp.yearly.special.offer.intro"), intro.statusFlow.value?.offerId)

        // Without the monthly product it pairs with, the fetch fails and both flows are cleared.
        val broken = repository("fdp.yearly.special.offer.intro")
        assertTrue(broken.fetchStatus().isLeft())
        // Failure resets offersFlow to OfferPlanState.empty() instead of keeping the earlier
        // plans.
        assertEquals(OfferPlanState.empty(), broken.offersFlow.value)
        assertNull(broken.statusFlow.value)
    }
}
