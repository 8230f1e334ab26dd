/*
 * Builds a bounded water result from a saved lake search entry, adding a distance text formatted
 * from the entry's center and the current location.
 */
package app.location

import android.location.Location
import app.geo.LakeSearchHistory
import app.geo.SearchResult
import app.location2.CoordinateFormatter

public class DistanceItemMapper(
    private val distanceCalculator: CoordinateFormatter,
) : LocationResolver {

    override fun resolve(
        item: LakeSearchHistory,
        location: Location?,
    ): SearchResult.BoundedWaterResult {
        val distance = distanceCalculator.formatCoordinates(
            first = item.centerLatitude,
            second = item.centerLongitude,
            location = location
        )

        // Details join the distance and the region with a dot separator, so "2 km" and "North"
        // give "2 km   ·   North", while subtitle shows the region alone.
        return SearchResult.BoundedWaterResult(
            id = item.id,
            title = item.title,
            details = distance.joinNonEmpty(item.region),
            subtitle = item.region,
            bounds = item.bounds,
            latitude = item.centerLatitude,
            longitude = item.centerLongitude,
            isReported = item.isWater
        )
    }

    // A blank region leaves the distance as it is.
    private fun String.joinNonEmpty(region: String): String? =
        if (region.isBlank()) this else listOfNotNull(this, region).joinToString("   ·   ").ifEmpty { null }
}
