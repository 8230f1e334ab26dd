package eu.eldenia.app.feature.lakecard.domain.model

/**
 * The lake card's water is the app's water model: the card's mapper and the map's lake card read
 * the same class, and its spot counts are filled from [WaterSpotInfo].
 */
typealias WaterInfo = eu.eldenia.features.valrovan.domain.model.WaterInfo
