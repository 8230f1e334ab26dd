/*
 * Select-content analytics event that pairs the forecast item id with the given water id.
 */
package eu.eldenia.app.feature.lakecard.data.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

data class OpenedForecastEvent(
    val waterId: String
) : LakeCardAnalyticsEvent {

    override val name: String
        get() = SelectContentEventName

    /**
     * The getter builds a new Bundle on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            ItemIdKey to OpenForecastItemIdValue,
            WaterIdKey to waterId,
        )
}
