/*
 * Tracks a per-period operation quota and reports the uses left, whether it is exhausted, and
 * whether it is nearing the cap.
 */
package billing

import kotlin.math.max
import kotlin.math.roundToLong

data class AvailableOperation(
    val key: String,
    val maxPerPeriodAvailable: Long,
    private val currentPeriodCount: Long,
) {
    val remaining: Long
        get() = max(0L, maxPerPeriodAvailable - currentPeriodCount)

    fun isExhausted(): Boolean = remaining == 0L

    /**
     * Near the limit means between 1 and about a tenth of the maximum, rounded, is left: for a
     * maximum of 50, that is 1 to 5.
     */
    fun isNearLimit(): Boolean =
        remaining in 1..(maxPerPeriodAvailable * (1 - 0.9)).roundToLong()
}
