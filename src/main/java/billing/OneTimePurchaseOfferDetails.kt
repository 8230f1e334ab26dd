/*
 * Holds the displayed price, amount in micros and currency of a one-time purchase offer.
 */
package billing

import java.util.Currency

data class OneTimePurchaseOfferDetails(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val currency: Currency,
)
