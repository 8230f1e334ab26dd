/*
 * Converts product offers both ways between the domain ProductOffer and ProductOfferModel,
 * unwrapping ProductId and TranslationKey values to plain strings on the way out and wrapping them
 * back on the way in. The end date is written with toString and read back through
 * DateFormatter.parseOffsetDateTime.
 */
package app.subscriptions.mapping2

import app.location2.DateFormatter
import eu.eldenia.features.subscriptions.data.model.ProductOfferModel
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.entity.TranslationKey

/**
 * The offer type and both eligibility flags pass through unchanged in each direction.
 */
fun ProductOffer.toProductOfferModel() = ProductOfferModel(
    productId = productId.value,
    offerType = offerType,
    offerEndsOn = endsOn.toString(),
    titleTranslationKey = titleTranslationKey.value,
    subtitleTranslationKey = subtitleTranslationKey.value,
    headerTranslationKey = headerTranslationKey.value,
    isEligible = isEligible,
    isIntroOfferOrTrialUsed = isIntroOfferOrTrialUsed,
)

internal fun ProductOfferModel.toProductOffer() = ProductOffer(
    productId = ProductId.fromValue(productId),
    offerType = offerType,
    endsOn = DateFormatter.parseOffsetDateTime(offerEndsOn),
    titleTranslationKey = TranslationKey.fromValue(titleTranslationKey),
    subtitleTranslationKey = TranslationKey.fromValue(subtitleTranslationKey),
    headerTranslationKey = TranslationKey.fromValue(headerTranslationKey),
    isEligible = isEligible,
    isIntroOfferOrTrialUsed = isIntroOfferOrTrialUsed,
)
