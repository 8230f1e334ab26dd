/*
 * Maps network water records into PopularWater models and fills in empty defaults wherever a field
 * is missing.
 */
package app.valrovan.mapper

import app.geo.ActivityBadge
import app.geo.Bounds2
import app.geo.WaterTitle
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.core.measurement.longToBasisPoints
import eu.eldenia.features.valrovan.data.entity.BoundsDTO
import eu.eldenia.features.valrovan.data.entity.WaterDTO
import eu.eldenia.features.valrovan.domain.model.MapData
import eu.eldenia.features.valrovan.domain.model.PopularWater
import eu.eldenia.features.valrovan.domain.model.ThumbnailUrl
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlin.collections.listOfNotNull as nonNullList
import kotlin.collections.listOfNotNull as optionalList

/**
 * A missing waterId gives NO_ID and a missing title gives an empty title. A null bathymetry flag
 * counts as false, so each feature appears only when its flag is true. That means the feature list
 * holds zero, one or two entries.
 */
internal fun WaterDTO.toWater() = PopularWater(
    waterId = waterId?.toLong()?.let { WaterId.fromValue(it) } ?: WaterId.NO_ID,
    title = title?.let { WaterTitle.create(it) } ?: WaterTitle.empty,
    bounds = box.toBounds(),
    centerLatitude = NullableCoordinates.latitudeFromDouble(location?.latitude),
    centerLongitude = NullableCoordinates.longitudeFromDouble(location?.longitude),
    features = nonNullList(
        bathymetryAvailable?.takeIf { it }?.let {
            MapData.DepthMaps(coverage.longToBasisPoints())
        },
        (has3DBathymetry == true).takeIf { it }?.let { MapData.DepthMaps3D },
    ),
    characteristics = optionalList(popularityType?.let { ActivityBadge.valueOf(it) }),
    thumbnailUrl = thumbnailUrl?.let { ThumbnailUrl.create(it) } ?: ThumbnailUrl.empty,
)

/**
 * A null DTO, or any null corner, falls back to 0.0. For example, a DTO that has only maxX = 5.0
 * gives Bounds2(0.0, 0.0, 5.0, 0.0).
 */
internal fun BoundsDTO?.toBounds() =
    this?.let {
        Bounds2(minX ?: 0.0, minY ?: 0.0, maxX ?: 0.0, maxY ?: 0.0)
    } ?: Bounds2(0.0, 0.0, 0.0, 0.0)
