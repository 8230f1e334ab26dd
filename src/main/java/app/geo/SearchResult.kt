/*
 * Models search hits as a sealed interface with four cases, so a when expression over them can be
 * exhaustive.
 */
package app.geo

import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude
import eu.eldenia.features.valrovan.domain.model.AreaId
import eu.eldenia.features.valrovan.domain.model.WaterId

sealed interface SearchResult {
    class TitleOnlyResult(val title: String) : SearchResult
    /**
     * Plain-text water hit, where subtitle and region may be null.
     */
    class BoundedWaterResult(
        val id: WaterId,
        val title: String,
        val subtitle: String?,
        val region: String?,
        val bounds: Bounds2,
        val centerLatitude: Latitude,
        val centerLongitude: Longitude,
        val isWater: Boolean,
    ) : SearchResult

    /**
     * Region hit with a styled title, a required region name and a count.
     */
    class RegionSpannableResult(
        val id: WaterId,
        val titleSpannable: CharSequence,
        val subtitle: String?,
        val region: String,
        val count: Int,
        val bounds: Bounds2,
        val centerLatitude: Latitude,
        val centerLongitude: Longitude,
    ) : SearchResult

    /**
     * Keyed by an AreaId instead of a WaterId, and carries no region or water flag.
     */
    class SpannableWaterResult(
        val id: AreaId,
        val titleSpannable: CharSequence,
        val subtitle: String?,
        val bounds: Bounds2,
        val centerLatitude: Latitude,
        val centerLongitude: Longitude,
    ) : SearchResult
}
