package eu.eldenia.app.feature.lakecard.domain.model

/**
 * The counts of a water's popular spots, as [WaterInfo] holds them.
 */
typealias WaterSpotInfo = app.geo.WaterSpotInfo
