/*
 * Carries a billing result code and an optional list of purchased product ids, tokens and order
 * ids.
 */
package billing

import eu.eldenia.features.subscriptions.domain.entity.ProductId

data class PurchaseResult(
    val code: Int,
    val list: List<Data>?,
) {

    data class Data(
        val productId: ProductId,
        val purchaseToken: String,
        val orderId: String = "",
    )
}
