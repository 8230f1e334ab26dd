/*
 * Holds the immutable display state for one purchase button. Only productId and title are
 * required; the text fields and offerId default to null, and enabled, accent and isEligible
 * default to true.
 */
package app.subscriptions

import billing.OfferId
import eu.eldenia.features.subscriptions.domain.entity.ProductId

internal data class ProductButtonUiState(
    val productId: ProductId,
    val title: String,
    val subtitle: String? = null,
    val fullPriceText: String? = null,
    val detailsText: String? = null,
    val enabled: Boolean = true,
    val accent: Boolean = true,
    val offerId: OfferId? = null,
    val isEligible: Boolean = true
)
