/*
 * Loads in-app product offers and their store details, keeps only a known set of product ids, and
 * turns them into a plan state published through two state flows. fetchStatus drives the work:
 * fetchProducts chains the two loaders as Either steps, and buildPlanState splits the offers into
 * standard items and plus offer items. The result, or an empty state on any failure, is then
 * emitted. The second flow carries the first standard item whose offer id is an intro id, or null.
 */
package analytics.events

import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.factory.subscriptions.GetProductDetailsUseCase
import app.factory.subscriptions.LoadInAppProducts
import arrow.core.Either
import arrow.core.flatten
import billing.OfferPlanState
import billing.ProductDetails
import billing.ProductOfferSet
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductsRepository(
    private val getProductsOffers: LoadInAppProducts,
    private val getProductDetails: GetProductDetailsUseCase,
) : SubscriptionRepository {

    /**
     * Holds the latest plan state. It starts empty and is replaced whole on every fetchStatus
     * outcome.
     */
    private val mutableState: MutableStateFlow<OfferPlanState> =
        MutableStateFlow(OfferPlanState.empty())
    override val offersFlow: StateFlow<OfferPlanState> = mutableState.asStateFlow()

    /**
     * Null before the first fetch, after a failure, or when no standard item has an intro offer
     * id.
     */
    private val mutableEvents = MutableStateFlow<ProductOfferSet?>(null)
    override val statusFlow: StateFlow<ProductOfferSet?> = mutableEvents.asStateFlow()

    // Resets both flows to their initial values
    override suspend fun fetchOffers() {
        mutableState.emit(OfferPlanState.empty())
        mutableEvents.emit(null)
    }

    /**
     * Anything thrown inside fetchProducts becomes a Left, including the NoSuchElementException
     * from first when an expected offer or detail is missing. Flatten merges that with
     * fetchProducts' own Failure, so one Left path handles both. The returned value only signals
     * success; the data goes out through the flows.
     */
    override suspend fun fetchStatus(): Either<Failure, Unit> =
            // Unexpected exceptions are wrapped as failures
            Either.catch { fetchProducts() }
                .mapLeft { ErrorCauseWrapper(it) }
                .flatten()
                .onRight {
                    mutableState.emit(it)
                    // Only the standard items are searched, never offerItems, and the first match
                    // wins.
                    val productId = it.items
                        .firstOrNull { offer -> offer.offerId in ProductIds.introProductIds }
                    mutableEvents.emit(productId)
                }
                .onLeft {
                    // Both flows drop back to their start values, so offers from an earlier
                    // success are not kept.
                    mutableState.emit(OfferPlanState.empty())
                    mutableEvents.emit(null)
                }
                .map { }

    /**
     * Each step stops at the first Left, so a failed offer load skips the details call. Offers
     * outside allProductIds are dropped before details are requested.
     */
    private suspend fun fetchProducts(): Either<Failure, OfferPlanState> =
        getProductsOffers.invoke()
            .map { all ->
                all.filter { it.productId in ProductIds.allProductIds }
            }
            .map { productOffers ->
                getProductDetails.invoke(productOffers)
                    .map { productDetails -> productOffers to productDetails }
            }
            .flatten()
            .map { pair ->
                buildPlanState(pair.first, pair.second)
            }

    private fun buildPlanState(
        offers: List<ProductOffer>,
        productDetails: List<ProductDetails>
    ): OfferPlanState {
        // The type depends only on the product the loader returned first. If the plus id is
        // present but not first, the type is STANDARD. An empty list makes first() throw, which
        // fetchStatus reports as a failure.
        val isPlus = offers.first().productId == ProductId(ProductIds.yearlySpecialDiscountPlusProductId)
        val type = if (isPlus) OfferPlanState.PlanType.PLUS else OfferPlanState.PlanType.STANDARD

        return OfferPlanState(
            type = type,
            items = buildStandardItems(offers, productDetails),
            offerItems = buildOfferItems(offers, productDetails),
        )
    }

    /**
     * Builds at most one set, for the plus product. When its intro or trial is used, the set has
     * no discount. When it is unused, the same plus offer and details fill both the regular and
     * the discount slots. Without a plus offer the list is empty.
     */
    private fun buildOfferItems(
        offers: List<ProductOffer>,
        productDetails: List<ProductDetails>
    ): List<ProductOfferSet> {
        val plusId = ProductId(ProductIds.yearlySpecialDiscountPlusProductId)
        return when {
            offers.any { it.productId == plusId && it.isIntroOfferOrTrialUsed } -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == plusId },
                    productDetails = productDetails.first { it.productId == plusId }
                )
            )

            offers.any { it.productId == plusId && !it.isIntroOfferOrTrialUsed } -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == plusId },
                    productDetails = productDetails.first { it.productId == plusId },
                    discountOffer = offers.first { it.productId == plusId },
                    discountProductDetails = productDetails.first { it.productId == plusId }
                )
            )

            else -> emptyList()
        }
    }

    /**
     * Branches are checked in order and the first match wins. For example, if both the yearly
     * special intro and the yearly new-user products are present, only the intro paired with
     * monthly is built. Every product named in the chosen branch must exist in both lists, or
     * first throws.
     */
    private fun buildStandardItems(
        offers: List<ProductOffer>,
        productDetails: List<ProductDetails>
    ): List<ProductOfferSet> {
        return when {
            offers.any { it.productId == ProductId(ProductIds.yearlySpecialIntroProductId) } -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    discountOffer = offers.first { it.productId == ProductId(ProductIds.yearlySpecialIntroProductId) },
                    discountProductDetails = productDetails.first { it.productId == ProductId(ProductIds.yearlySpecialIntroProductId) }
                )
            )

            // Yields two sets: the discounted yearly standard and a plain monthly.
            offers.any { it.productId == ProductId(ProductIds.yearlySpecialDiscountProductId) } -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.yearlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.yearlyStandardProductId) },
                    discountOffer = offers.first { it.productId == ProductId(ProductIds.yearlySpecialDiscountProductId) },
                    discountProductDetails = productDetails.first { it.productId == ProductId(ProductIds.yearlySpecialDiscountProductId) }
                ),
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                )
            )

            offers.any { it.productId == ProductId(ProductIds.yearlyNewUserProductId) } -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    discountOffer = offers.first { it.productId == ProductId(ProductIds.yearlyNewUserProductId) },
                    discountProductDetails = productDetails.first { it.productId == ProductId(ProductIds.yearlyNewUserProductId) }
                )
            )

            else -> listOf(
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.yearlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.yearlyStandardProductId) },
                ),
                ProductOfferSet(
                    productOffer = offers.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                    productDetails = productDetails.first { it.productId == ProductId(ProductIds.monthlyStandardProductId) },
                )
            )
        }
    }
}
