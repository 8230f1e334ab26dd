/*
 * Combines a stored water record, its spot counts and a location formatter into one WaterInfo,
 * replacing missing values with EMPTY, NO_ID, UNSET or empty-string defaults.
 */
package app.valrovan.mapper

import android.location.Location
import app.geo.ActivityBadge
import app.location2.LocationFormatter
import eu.eldenia.core.measurement.longKilometersToMeters
import eu.eldenia.core.measurement.longToArea
import eu.eldenia.core.measurement.longToBasisPoints
import eu.eldenia.features.valrovan.data.entity.WaterInfoEntity
import eu.eldenia.features.valrovan.data.entity.WaterSpotInfoEntity
import eu.eldenia.features.valrovan.domain.model.MapData
import eu.eldenia.features.valrovan.domain.model.ThumbnailUrl
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import eu.eldenia.features.valrovan.domain.model.WaterInfoPoint
import eu.eldenia.features.valrovan.domain.model.WaterName
import eu.eldenia.features.valrovan.domain.model.WaterRegion
import eu.eldenia.features.valrovan.domain.model.WaterSlug
import kotlin.collections.listOfNotNull as nonNullList
import kotlin.collections.listOfNotNull as optionalList

/**
 * The point array is read with latitude at index 0 and longitude at index 1, so a non-null array
 * with fewer than two entries throws. Each of the three map features is included only when its
 * flag is true, and hardness uses its own coverage value.
 */
internal fun WaterInfoEntity.toWaterInfo(
    spotInfo: WaterSpotInfoEntity,
    addressProvider: LocationFormatter,
) = WaterInfo(
    id = waterId?.toLong()?.let { WaterId.fromValue(it) } ?: WaterId.NO_ID,
    name = name?.let { WaterName.of(it) } ?: WaterName.EMPTY,
    slug = slug?.let { WaterSlug.of(it) } ?: WaterSlug.EMPTY,
    region = region?.let { WaterRegion.of(it) } ?: WaterRegion.EMPTY,
    thumbnailUrl = thumbnailUrl?.let { ThumbnailUrl.create(it) } ?: ThumbnailUrl.empty,
    area = this.area.longToArea(),
    shoreline = this.shoreline.longKilometersToMeters(),
    features = nonNullList(
        has2DBathymetry?.takeIf { it }?.let { MapData.DepthMaps(coverage.longToBasisPoints()) },
        (has3DBathymetry == true).takeIf { it }?.let { MapData.DepthMaps3D },
        hasHardness?.takeIf { it }?.let { MapData.HardnessMaps(hardnessCoverage.longToBasisPoints()) },
    ),
    characteristics = optionalList(
        popularityType?.let { ActivityBadge.valueOf(it) },
    ),
    point = point?.let { WaterInfoPoint(lat = it[0], lng = it[1]) } ?: WaterInfoPoint.UNSET,
    spotInfo = spotInfo.toSpotInfo(),
    geocodedLocation = point?.let {
        // The Location object exists only to carry the coordinates to the formatter, and the
        // string passed to it is just a provider label.
        val location = Location("Water Geocoded location")
        location.latitude = it[0]
        location.longitude = it[1]
        // A null result from the formatter becomes "", and a null point also ends up as "" through
        // the outer orEmpty.
        addressProvider.formatLongitude(location).orEmpty()
    }.orEmpty()
)
