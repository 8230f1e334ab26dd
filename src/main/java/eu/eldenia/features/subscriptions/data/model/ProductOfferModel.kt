/*
 * Holds one subscription offer decoded with kotlinx.serialization; absent fields take the defaults
 * below, which describe a standard, eligible, unused offer.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import eu.eldenia.features.subscriptions.domain.entity.ProductOfferType
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class ProductOfferModel (

    @JsonNames("sku")
    val productId: String,

    val offerType: ProductOfferType = ProductOfferType.STANDARD,

    val offerEndsOn: String = OffsetDateTime.MAX.toString(),

    val titleTranslationKey: String = "STANDARD_YEARLY.TITLE_1",

    val subtitleTranslationKey: String = "STANDARD_YEARLY.SUBTITLE_1",

    val headerTranslationKey: String = "HEADER_NONE",

    val isEligible: Boolean = true,

    val isIntroOfferOrTrialUsed: Boolean = false

)
