/*
 * Converts stored boat ramp and onshore fishing spot counts into a WaterSpotInfo.
 */
package app.valrovan.mapper

import app.geo.BoatRampsCount
import app.geo.OnshoreFishingSpotsCount
import app.geo.WaterSpotInfo
import eu.eldenia.features.valrovan.data.entity.WaterSpotInfoEntity

/**
 * A null count becomes the zero value of its type instead of being passed to create.
 */
internal fun WaterSpotInfoEntity.toSpotInfo() = WaterSpotInfo(
    boatRampsCount = boatRampsCount?.toInt()?.let(BoatRampsCount::create) ?: BoatRampsCount.zero,
    onshoreFishingSpotsCount = onshoreFishingSpotsCount?.toInt()?.let(OnshoreFishingSpotsCount::create) ?: OnshoreFishingSpotsCount.zero,
)
