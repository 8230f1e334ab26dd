/*
 * Holds the result of checking a purchase, including its expiry and renewal flag.
 */
package billing

import java.time.OffsetDateTime

data class PurchaseVerification(
    val statusCode: Int,
    val message: String,
    val expirationDate: OffsetDateTime,
    val autoRenewing: Boolean,
)
