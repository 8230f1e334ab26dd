/*
 * Describes one pricing phase of a subscription offer, with its amount held in micros.
 */
package billing

import java.util.Currency

data class PricingPhase(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val currency: Currency,
    val billingPeriod: BillingPeriod,
    val billingCycleCount: Int,
    val recurrenceMode: RecurrenceMode,
) {

    /**
     * Converts micros to units as a Double, so 4990000 gives about 4.99.
     */
    val price get() = priceAmountMicros * 1e-6
}
