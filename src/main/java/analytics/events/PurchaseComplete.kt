/*
 * Analytics purchase event that maps sku, order id, value and currency to standard Bundle keys.
 * Any null field goes into the Bundle as null.
 */
package analytics.events

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Currency

data class PurchaseComplete(
    val sku: String,
    val orderId: String?,
    val value: Double?,
    val currency: Currency?
) : AnalyticsEvent {

    override val name: String
        get() = "purchase"

    /**
     * currencyCode is the ISO 4217 code, for example EUR.
     */
    override val params: Bundle
        get() = bundleOf(
            "item_id" to sku,
            "transaction_id" to orderId,
            "value" to value,
            "currency" to currency?.currencyCode
        )

}
