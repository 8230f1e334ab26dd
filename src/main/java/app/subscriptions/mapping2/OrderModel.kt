/*
 * Plain data holder pairing a key with a quantity and points price.
 */
package app.subscriptions.mapping2

data class OrderModel(
    val key: String,
    val quantity: Long,
    val priceInPoints: Long,
)
