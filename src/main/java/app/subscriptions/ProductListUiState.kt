/*
 * Immutable state for the product list screen: translation keys for the texts, an optional
 * discount and offer timer, the purchase buttons, the first premium card type, and loading and
 * purchase flags.
 */
package app.subscriptions

import eu.eldenia.features.subscriptions.domain.entity.TranslationKey
import lanmelia.PremiumCardType

/**
 * Every field has a default, so ProductListUiState() gives the standard yearly texts, empty
 * buttons and both flags false.
 */
internal data class ProductListUiState(
    val titleTranslationKey: TranslationKey = TranslationKey.standardYearlyTitleKey,
    val discountValue: Int? = null,
    val subtitleTranslationKey: TranslationKey = TranslationKey.standardYearlySubtitleKey,
    val offerTimerValue: String? = null,
    val purchaseButtons: PurchaseButtonsBundleUiState = PurchaseButtonsBundleUiState(),
    val footerTranslationKey: TranslationKey = TranslationKey.fromValue("OFFER_FOOTER"),
    val firstPremiumCardType: PremiumCardType = PremiumCardType.PREMIUM,
    val areProductsLoading: Boolean = false,
    val isPurchaseInProgress: Boolean = false,
)
