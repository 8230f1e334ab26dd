package app.geo

/*
 * Model holding information
 * related to the water spots
 */
data class WaterSpotInfo(
    val boatRampsCount: BoatRampsCount = BoatRampsCount.zero,
    val onshoreFishingSpotsCount: OnshoreFishingSpotsCount = OnshoreFishingSpotsCount.zero
)
