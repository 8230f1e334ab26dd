/*
 * Works out from a point balance how many whole benefit units it buys, how many of those may be
 * redeemed, and the points left over.
 */
package billing

import kotlin.math.abs

data class UserPoints(
    val totalPoints: Long,
    val operation: AvailableOperation,
    val benefit: AvailableBenefit,
) {
    val wholeUnits: Long
        get() = abs(totalPoints / benefit.priceInPoints)

    val redeemableCount: Long
        get() = wholeUnits.run {
            // A limit of -1 means no cap; otherwise the units are clamped to 0..limit, so 7 units
            // with a limit of 5 gives 5.
            val limit = benefit.availableForUser
            abs(
                if (limit == -1L) this
                else coerceIn(0, limit),
            )
        }

    val remainderPoints: Long
        get() = totalPoints % benefit.priceInPoints
}
