/*
 * Describes an analytics event logged as "select_content" with a fixed trophies item id and the
 * given water id.
 */
package analytics2

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.core.os.bundleOf

data class OpenedSeeAllEvent(
    val waterId: String,
) : AnalyticsEvent {
    override val name: String
        get() = "select_content"
    /**
     * The Bundle is rebuilt from waterId on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            "item_id" to "b_0039_lake_trophies",
            "water_id" to waterId
        )
}
