package billing

import eu.eldenia.features.subscriptions.domain.entity.ProductId

data class ProductDetails(
    val productId: ProductId,
    val type: ProductType,
    val title: String,
    val name: String,
    val description: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    /**
     * Throws NoSuchElementException when no offer has OfferId.NO_OFFER_ID, including a null list.
     */
    val basePlanOffer get() = subscriptionOfferDetails.orEmpty().first { it.offerId == OfferId.NO_OFFER_ID }
}
