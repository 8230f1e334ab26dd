/*
 * Domain model for a popular water with its identity, title, bounds, center point, map features,
 * characteristics and thumbnail. Its three computed properties are re-derived from the two lists
 * on every read and are not cached: the depth map, whether 3D depth maps are listed, and the
 * activity badges.
 */
package eu.eldenia.features.valrovan.domain.model

import app.geo.ActivityBadge
import app.geo.Bounds2
import app.geo.WaterTitle
import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude
import eu.eldenia.core.measurement.BasisPoint

public data class PopularWater(
    val waterId: WaterId,
    val title: WaterTitle,
    val bounds: Bounds2,
    val centerLatitude: Latitude,
    val centerLongitude: Longitude,
    val features: List<MapData>,
    val characteristics: List<Characteristic>,
    val thumbnailUrl: ThumbnailUrl,
) {
    // Falls back to an empty depth map when the water has none.
    public val depthMap: MapData.DepthMaps
        get() {
            // Only the first DepthMaps entry counts, so features [DepthMaps3D] alone gives a
            // DepthMaps with zero coverage.
            return features
                .filterIsInstance<MapData.DepthMaps>()
                .firstOrNull()
                ?: MapData.DepthMaps(coverage = BasisPoint.ZERO)
        }

    public val hasDepthMaps3D: Boolean
        get() = features.contains(element = MapData.DepthMaps3D)

    public val activityBadges: List<ActivityBadge>
        get() {
            // Keeps the badges in the order they appear in characteristics.
            return characteristics.filterIsInstance<ActivityBadge>()
        }
}
