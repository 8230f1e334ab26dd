/*
 * Holds an expiry time, a loss count with its limit, and discount codes.
 */
package billing

import java.time.OffsetDateTime

data class PremiumPlus(
    val expireTime: OffsetDateTime,
    val lossCount: Int,
    val lossLimit: Int,
    val discountCodes: List<String>,
)
