package app.valrovan.mapper

import app.geo.Bounds2
import app.geo.LakeSearchHistory
import app.geo.SearchResult
import app.geo.WaterTitle
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.features.valrovan.data.entity.LakeSearchHistoryEntity
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.valrovan.domain.model.WaterRegion

/**
 * Spannable titles are flattened to plain text, so their styling is not stored. Region results are
 * always saved as water and spannable water results as non-water with no region. Header results
 * cannot be stored and throw, so callers must filter them out first.
 */
internal fun SearchResult.toEntity() = when (this) {
    is SearchResult.BoundedWaterResult -> LakeSearchHistoryEntity(
        id = id,
        title = title,
        region = region,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude,
        centerLongitude = centerLongitude,
        isWater = isWater,
    )

    is SearchResult.RegionSpannableResult -> LakeSearchHistoryEntity(
        id = id,
        title = titleSpannable.toString(),
        region = region,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude,
        centerLongitude = centerLongitude,
        isWater = true,
    )

    is SearchResult.SpannableWaterResult -> LakeSearchHistoryEntity(
        id = id,
        title = titleSpannable.toString(),
        region = null,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude,
        centerLongitude = centerLongitude,
        isWater = false,
    )

    is SearchResult.TitleOnlyResult -> throw IllegalArgumentException("Cannot convert WaterArea.Header to LakeSearchHistoryEntity")
}

/**
 * A stored null region becomes WaterRegion.empty rather than null, and the stored centre
 * coordinates are rebuilt as nullable coordinates.
 */
internal fun LakeSearchHistoryEntity.toWaterArea() = LakeSearchHistory(
    id = WaterId.fromValue(id),
    waterTitle = WaterTitle.create(title),
    region = region?.let { WaterRegion.create(it) } ?: WaterRegion.empty,
    bounds = Bounds2(
        minX = minX,
        minY = minY,
        maxX = maxX,
        maxY = maxY,
    ),
    latitude = NullableCoordinates.latitudeFromDouble(centerLatitude),
    longitude = NullableCoordinates.longitudeFromDouble(centerLongitude),
    isWater = isWater,
)
