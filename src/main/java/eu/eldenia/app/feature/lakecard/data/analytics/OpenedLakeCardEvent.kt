/*
 * A screen-view event, not select_content, that pairs the lake-card item id with the given water
 * id.
 */
package eu.eldenia.app.feature.lakecard.data.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

data class OpenedLakeCardEvent(
    val waterId: String,
) : LakeCardAnalyticsEvent {

    override val name: String
        get() = ScreenViewEventName

    /**
     * The getter builds a new Bundle on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            ItemIdKey to OpenLakeCardItemIdValue,
            WaterIdKey to waterId,
        )
}
