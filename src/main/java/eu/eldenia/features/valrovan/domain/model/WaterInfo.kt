/*
 * Immutable record of one water plus accessors derived from it. Map coverage is found in features
 * by subtype, the two spot counts are read from spotInfo, and the has checks compare these against
 * zero. EMPTY gives a placeholder built from zero, blank or unset values.
 */
package eu.eldenia.features.valrovan.domain.model

import eu.eldenia.core.measurement.Area
import eu.eldenia.core.measurement.BasisPoint
import eu.eldenia.core.measurement.Length
import app.geo.ActivityBadge
import app.geo.WaterSpotInfo

data class WaterInfo(
    val id: WaterId,
    val name: WaterName,
    val slug: WaterSlug,
    val region: WaterRegion,
    val thumbnailUrl: ThumbnailUrl,
    val area: Area,
    val shoreline: Length,
    val features: List<MapData>,
    val characteristics: List<ActivityBadge>,
    val point: WaterInfoPoint,
    val spotInfo: WaterSpotInfo,
    val geocodedLocation: String,
) {

    val primaryCount: Int get() = spotInfo.boatRampsCount.value
    val secondaryCount: Int get() = spotInfo.onshoreFishingSpotsCount.value

    // Falls back to zero coverage when the water has no such map
    val depthMap: MapData.DepthMaps
        get() = features.filterIsInstance<MapData.DepthMaps>().firstOrNull() ?: MapData.DepthMaps(BasisPoint.ZERO)
    /**
     * Only the first HardnessMaps entry counts and later ones are ignored, the same as for
     * depthMap.
     */
    val hardnessMap: MapData.HardnessMaps
        get() = features.filterIsInstance<MapData.HardnessMaps>().firstOrNull() ?: MapData.HardnessMaps(BasisPoint.ZERO)

    val badges: List<ActivityBadge> get() = characteristics.filterIsInstance<ActivityBadge>()

    /**
     * A missing map and a map listed with zero coverage both give false, because the fallback uses
     * BasisPoint.ZERO.
     */
    fun hasDepthCoverage() = depthMap.coverage != BasisPoint.ZERO
    fun hasHardnessCoverage() = hardnessMap.coverage != BasisPoint.ZERO

    /**
     * DepthMaps3D is a data object, so contains finds it by equality and needs no coverage value.
     */
    fun hasDepthMaps3D() = features.contains(MapData.DepthMaps3D)

    /**
     * True only for counts of at least one, so zero or negative counts both give false.
     */
    fun hasPrimary(): Boolean = primaryCount > 0
    fun hasSecondary(): Boolean = secondaryCount > 0

    companion object {
        /**
         * Here point is UNSET, so its NaN coordinates fail any numeric comparison.
         */
        val EMPTY = WaterInfo(
            id = WaterId.NO_ID,
            name = WaterName.EMPTY,
            slug = WaterSlug.EMPTY,
            region = WaterRegion.EMPTY,
            thumbnailUrl = ThumbnailUrl.empty,
            area = Area.ZERO,
            shoreline = Length.ZERO,
            features = emptyList(),
            characteristics = emptyList(),
            point = WaterInfoPoint.UNSET,
            spotInfo = WaterSpotInfo(),
            geocodedLocation = "",
        )
    }
}
