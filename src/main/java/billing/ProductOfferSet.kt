/*
 * Combines a base product offer and its store details with an optional discount offer and discount
 * product. Most getters read the discount offer first and fall back to the base offer.
 * cheapestOffer takes the discount product's offer with the lowest phase price, or else the base
 * product's free-trial offer. discountPercentage and hasFreeTrialOffer both build on that choice.
 */
package billing

import analytics.events.PercentageUtils
import analytics.events.ProductIds
import eu.eldenia.features.subscriptions.domain.entity.ProductOfferType
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import java.time.OffsetDateTime

class ProductOfferSet(
    val productOffer: ProductOffer,
    val productDetails: ProductDetails,
    val discountOffer: ProductOffer? = null,
    val discountProductDetails: ProductDetails? = null,
) {

    val basePlanOffer get() = productDetails.basePlanOffer

    /**
     * Passes the first phase price of cheapestOffer and the last base-plan phase price to
     * percentOf, rounds the result to a multiple of 5 and subtracts it from 100. Gives 0.0 when
     * there is no cheapest offer. It throws when either phase list is empty.
     */
    val discountPercentage: Double
        get() = cheapestOffer?.let { offer ->
            100.0 - PercentageUtils.roundToMultiple(
                PercentageUtils.percentOf(
                    offer.pricingPhases.first().price,
                    basePlanOffer.pricingPhases.last().price,
                ),
                5.0,
            )
        } ?: 0.0

    val cheapestOffer: SubscriptionOfferDetails?
        get() {
            val cheapestDiscountOffer = discountProductDetails?.subscriptionOfferDetails
                .orEmpty()
                .minByOrNull { offer ->
                    offer.pricingPhases.minOf { it.priceAmountMicros }
                }
            return cheapestDiscountOffer
                ?: productDetails.subscriptionOfferDetails
                    .orEmpty()
                    .find { it.offerId == OfferId(ProductIds.freeTrialOfferType) }
        }

    val hasFreeTrialOffer
        get() = cheapestOffer?.offerId == OfferId(ProductIds.freeTrialOfferType)

    /**
     * Without a discount offer, MIN is compared against now, so the result is false.
     */
    val isPromotionActive
        get() = offerType == ProductOfferType.PROMOTIONAL && (discountOffer?.endsOn ?: OffsetDateTime.MIN) > OffsetDateTime.now()

    val offerExpiry get() = discountOffer?.endsOn ?: OffsetDateTime.MIN
    val offerType get() = discountOffer?.offerType ?: productOffer.offerType
    val offerId get() = (discountOffer ?: productOffer).productId
    val offerToken get() = (discountOffer ?: productOffer).subtitleTranslationKey
    val offerName get() = (discountOffer ?: productOffer).titleTranslationKey
    val isOfferActive get() = (discountOffer ?: productOffer).isEligible

    /**
     * True only when the base product has a plus-type offer and isIntroOfferOrTrialUsed holds.
     */
    val isEligibleForIntro
        get() = (productDetails.subscriptionOfferDetails?.any {
            it.offerId == OfferId(ProductIds.plusOfferType)
        } ?: false) && productOffer.isIntroOfferOrTrialUsed
}
