/*
 * Describes a redeemable benefit's price in points and its per-user limits.
 */
package billing

data class AvailableBenefit(
    val key: String,
    val priceInPoints: Long,
    val availableForUser: Long,
    val limitPerUser: Long,
)
