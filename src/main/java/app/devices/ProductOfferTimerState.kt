package app.devices

import billing.ProductOfferType
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.entity.TranslationKey
import java.time.OffsetDateTime

/**
 * Timer state for a product offer; equality and copy() cover all four fields, including the nested
 * offer.
 */
data class ProductOfferTimerState(
    val productOffer: ProductOffer,
    val offerTimerValue: String,
    val discountValue: Int,
    val visible: Boolean,
) {
    companion object {
        /**
         * Hidden placeholder: visible is false and the discount is 0. OffsetDateTime.MIN is the
         * earliest representable instant, so it orders before any real creation date.
         */
        val empty = ProductOfferTimerState(
            productOffer = ProductOffer.new(
                id = ProductId.fromValue(""),
                type = ProductOfferType.STANDARD,
                creationDate = OffsetDateTime.MIN,
                textKey = TranslationKey.fromValue(""),
                offerPeriod = TranslationKey.fromValue(""),
                timePeriod = TranslationKey.fromValue(""),
                shouldOpenPurchaseScreenOnEnd = true,
                shouldShowAdditionalFunctionality = true,
            ),
            offerTimerValue = "",
            discountValue = 0,
            visible = false
        )
    }
}
