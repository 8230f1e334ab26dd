/*
 * Bundles a product offer with its display data: countdown text, discount amount and whether the
 * timer is shown. The companion's empty value is an initial state that is never visible.
 */
package app.devices

import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.entity.ProductOfferType
import eu.eldenia.features.subscriptions.domain.entity.TranslationKey
import java.time.OffsetDateTime

data class ProductOfferTimerState(
    val productOffer: ProductOffer,
    val offerTimerValue: String,
    val discountValue: Int,
    val visible: Boolean,
) {
    companion object {
        /**
         * Hidden placeholder: visible is false, discountValue is 0 and endsOn is
         * OffsetDateTime.MIN, which is earlier than any real time. The ids and translation keys
         * are built from empty strings.
         */
        val empty = ProductOfferTimerState(
            productOffer = ProductOffer(
                productId = ProductId.fromValue(""),
                offerType = ProductOfferType.STANDARD,
                endsOn = OffsetDateTime.MIN,
                titleTranslationKey = TranslationKey.fromValue(""),
                subtitleTranslationKey = TranslationKey.fromValue(""),
                headerTranslationKey = TranslationKey.fromValue(""),
                isEligible = true,
                isIntroOfferOrTrialUsed = true,
            ),
            offerTimerValue = "",
            discountValue = 0,
            visible = false
        )
    }
}
