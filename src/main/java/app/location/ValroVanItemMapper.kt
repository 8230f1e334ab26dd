/*
 * Maps area and water search records into spannable search results. Each record's distance text
 * comes from the shared coordinate formatter. Center coordinates are kept nullable, and missing
 * ids fall back to a no-id value. The input text is not used by either method.
 */
package app.location

import android.location.Location
import android.text.SpannableString
import app.geo.SearchResult
import app.valrovan.mapper.toBounds
import app.location2.CoordinateFormatter
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.core.measurement.centimetersToMetersLong
import eu.eldenia.core.measurement.longToBasisPoints
import eu.eldenia.features.valrovan.data.entity.AreaDTO
import eu.eldenia.features.valrovan.data.entity.WaterDTO
import eu.eldenia.features.valrovan.domain.model.AreaId
import eu.eldenia.features.valrovan.domain.model.WaterId

class ValroVanItemMapper(
    private val distanceCalculator: CoordinateFormatter,
) : TrackerFactory {

    override fun createForArea(
        area: AreaDTO,
        input: String,
        location: Location?,
    ): SearchResult {
        // The formatter is called only when the area has both a latitude and a longitude;
        // otherwise the distance is an empty string.
        val distance = area.location?.latitude?.let { latitude ->
            area.location?.longitude?.let { longitude ->
                distanceCalculator.formatCoordinates(latitude, longitude, location)
            }
        } ?: ""
        // A null id, or one that does not convert to a long, maps to AreaId.NO_ID.
        val id = area.id?.toLong()?.let { AreaId.fromValue(it) } ?: AreaId.NO_ID
        return SearchResult.SpannableWaterResult(
            id = id,
            titleSpannable = area.title.orEmpty().toSpannable(),
            subtitle = distance,
            bounds =  area.box.toBounds(),
            centerLatitude = NullableCoordinates.latitudeFromDouble(area.location?.latitude),
            centerLongitude = NullableCoordinates.longitudeFromDouble(area.location?.longitude),
        )
    }

    override fun createForWater(
        water: WaterDTO,
        input: String,
        location: Location?,
    ): SearchResult {
        val distance = water.location?.latitude?.let { latitude ->
            water.location?.longitude?.let { longitude ->
                distanceCalculator.formatCoordinates(latitude, longitude, location)
            }
        } ?: ""
        // With a null region only the distance remains, and an empty distance then turns into null
        // through ifEmpty.
        val details = distance.joinWithSeparator(water.region)

        // A null water id, or one that does not convert to a long, maps to WaterId.NO_ID.
        val id = water.waterId?.toLong()?.let { WaterId.fromValue(it) } ?: WaterId.NO_ID
        return SearchResult.RegionSpannableResult(
            id = id,
            titleSpannable = water.title.orEmpty().toSpannable(),
            subtitle = details,
            region = water.region ?: "",
            count = water.coverage.longToBasisPoints().centimetersToMetersLong().toInt(),
            bounds = water.box.toBounds(),
            centerLatitude = NullableCoordinates.latitudeFromDouble(water.location?.latitude),
            centerLongitude = NullableCoordinates.longitudeFromDouble(water.location?.longitude),
        )
    }

    private fun String.toSpannable(): SpannableString = SpannableString(this)


    /**
     * Null parts are dropped before joining, so a lone distance comes back unchanged and no
     * separator is added.
     */
    private fun String.joinWithSeparator(region: String?): String? = listOfNotNull(
        this,
        region
    ).joinToString("   ·   ").ifEmpty { null }
}
