/*
 * Holds one product offer: its type, end time, three translation keys for its texts and two
 * eligibility flags. It encodes with kotlinx.serialization, with endsOn passing through
 * OffsetDateTimeSerializer, and also implements java.io.Serializable.
 */
package eu.eldenia.features.subscriptions.domain.entity

import app.serialization.OffsetDateTimeSerializer
import eu.eldenia.features.subscriptions.domain.entity.ProductOfferType
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ProductOffer(
    val productId: ProductId,
    val offerType: ProductOfferType,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val endsOn: OffsetDateTime,
    val titleTranslationKey: TranslationKey,
    val subtitleTranslationKey: TranslationKey,
    val headerTranslationKey: TranslationKey,
    val isEligible: Boolean,
    val isIntroOfferOrTrialUsed: Boolean
) : java.io.Serializable
