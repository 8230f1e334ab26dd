/*
 * Groups an offer's identifiers, token, pricing phases and tags.
 */
package billing

data class SubscriptionOfferDetails(
    val offerId: OfferId,
    val basePlanId: BasePlanId,
    val offerIdToken: Token,
    val pricingPhases: List<PricingPhase>,
    val tags: List<OfferTag>,
) {
    /**
     * Returns the largest priceAmountMicros among the phases, and throws NoSuchElementException
     * when there are no phases.
     */
    val maxPhasePeriod: Long
        get() = pricingPhases.maxOf { it.priceAmountMicros }
}
