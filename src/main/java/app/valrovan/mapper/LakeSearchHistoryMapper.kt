/*
 * Converts search results into rows for the lake search history and converts those rows back into
 * LakeSearchHistoryModel values.
 */
package app.valrovan.mapper

import app.geo.Bounds2
import app.geo.LakeSearchHistoryModel
import app.geo.SearchResult
import app.geo.WaterTitle
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.features.valrovan.data.entity.LakeSearchHistoryEntity
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.valrovan.domain.model.WaterRegion

/**
 * Every result kind is flattened into the same entity columns. Spannable titles are stored as
 * plain text, so their spans are lost. RegionSpannableResult is always stored with isWater true.
 * SpannableWaterResult is stored with isWater false and no region, and its id is parsed from its
 * string form, which throws NumberFormatException if that string is not a whole number.
 * TitleOnlyResult always throws IllegalArgumentException, so callers must filter those results out
 * first.
 */
internal fun SearchResult.toEntity() = when (this) {
    is SearchResult.BoundedWaterResult -> LakeSearchHistoryEntity(
        id = id.value,
        title = title,
        region = region,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude.value,
        centerLongitude = centerLongitude.value,
        isWater = isWater,
    )

    is SearchResult.RegionSpannableResult -> LakeSearchHistoryEntity(
        id = id.value,
        title = titleSpannable.toString(),
        region = region,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude.value,
        centerLongitude = centerLongitude.value,
        isWater = true,
    )

    is SearchResult.SpannableWaterResult -> LakeSearchHistoryEntity(
        id = id.toString().toLong(),
        title = titleSpannable.toString(),
        region = null,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        minX = bounds.minX,
        minY = bounds.minY,
        centerLatitude = centerLatitude.value,
        centerLongitude = centerLongitude.value,
        isWater = false,
    )

    is SearchResult.TitleOnlyResult -> throw IllegalArgumentException("Cannot convert WaterArea.Header to LakeSearchHistoryEntity")
}

/**
 * A null region becomes WaterRegion.EMPTY. Bounds2 takes its corners in the order minX, minY,
 * maxX, maxY, which differs from the order in which the entity fields are declared.
 */
internal fun LakeSearchHistoryEntity.toWaterArea() = LakeSearchHistoryModel(
    id = WaterId.fromValue(id),
    title = WaterTitle.create(title),
    region = region?.let { WaterRegion.of(it) } ?: WaterRegion.EMPTY,
    bounds = Bounds2(minX, minY, maxX, maxY),
    centerLatitude = NullableCoordinates.latitudeFromDouble(centerLatitude),
    centerLongitude = NullableCoordinates.longitudeFromDouble(centerLongitude),
    isWater = isWater,
)
