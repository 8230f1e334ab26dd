/*
 * Holds a feature's claim flag and validity window, and works out how many calendar months the
 * window spans; EMPTY uses unbounded ends, so it has no valid period and zero months.
 */
package billing

import java.time.LocalDate
import java.time.OffsetDateTime

data class AutoClaimStatus(
    val featureName: FeatureName,
    private val validFrom: OffsetDateTime,
    private val validTo: OffsetDateTime,
    val claimed: Boolean,
) {
    fun hasValidPeriod() = validFrom != OffsetDateTime.MIN && validTo != OffsetDateTime.MAX

    val validFromDate: LocalDate = validFrom.toLocalDate()
    val validToDate: LocalDate = validTo.toLocalDate()

    val monthCount: Int
        get() = if (hasValidPeriod()) {
            var months = 0
            // Steps month by month from the start date while still before the end date, so a
            // partial month counts as a whole one: Jan 15 to Mar 10 gives 2.
            while (validFromDate.plusMonths(months.toLong()).isBefore(validToDate)) {
                months++
            }
            months
        } else {
            0
        }

    companion object {
        val EMPTY = AutoClaimStatus(
            FeatureName.create(""),
            OffsetDateTime.MIN,
            OffsetDateTime.MAX,
            false,
        )
    }
}
