package billing

/**
 * The premium offers that the store holds for this user: the standard plans ([items]) and the
 * special offers ([offerItems]), and whether the plans are of the standard or the plus kind.
 */
data class OfferPlanState(
    val type: PlanType,
    val items: List<ProductOfferSet>,
    val offerItems: List<ProductOfferSet>,
) {
    enum class PlanType {
        STANDARD,
        PLUS,
    }

    companion object {
        /** No offers: what the state holds before the products are fetched, or when that fails. */
        fun empty() = OfferPlanState(PlanType.STANDARD, emptyList(), emptyList())
    }
}
