/*
 * Records one earlier lake search: its id, title, region, map bounds, center coordinates and
 * whether the entry is a water.
 */
package app.geo

import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.valrovan.domain.model.WaterRegion

data class LakeSearchHistoryModel(
    val id: WaterId,
    val title: WaterTitle,
    val region: WaterRegion,
    val bounds: Bounds2,
    val centerLatitude: Latitude,
    val centerLongitude: Longitude,
    val isWater: Boolean,
)
