/*
 * Describes a "manual_screen_view" analytics event for opening the lake card, with a fixed item id
 * and the water id.
 */
package analytics2

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import eu.eldenia.features.valrovan.domain.model.WaterId

data class OpenedLakeCardEvent(
    val waterId: WaterId,
) : AnalyticsEvent {
    override val name: String
        get() = "manual_screen_view"
    /**
     * Puts the WaterId's value into the Bundle, not the wrapper object.
     */
    override val params: Bundle
        get() = bundleOf(
            "item_id" to "s_0004_lake_card",
            "water_id" to waterId.value
        )
}
