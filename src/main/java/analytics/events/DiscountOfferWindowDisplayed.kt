/*
 * Analytics event logged under a generic screen-view name, with a fixed item id and the offered
 * product id's value as parameters; each read of params builds a new Bundle.
 */
package analytics.events

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import eu.eldenia.features.subscriptions.domain.entity.ProductId

data class DiscountOfferWindowDisplayed(val productId: ProductId) : AnalyticsEvent {
    override val name: String
        get() = "manual_screen_view"

    override val params: Bundle
        get() {
            return bundleOf(
                "item_id" to "s_0003_discount_offer",
                "offer_id" to productId.value
            )
        }

}
