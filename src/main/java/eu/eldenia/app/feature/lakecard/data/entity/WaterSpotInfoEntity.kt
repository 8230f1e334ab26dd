/*
 * Raw spot counts from WaterAreaApiEbisu, kept intact under shrinking.
 */
package eu.eldenia.app.feature.lakecard.data.entity

import androidx.annotation.Keep

@Keep
data class WaterSpotInfoEntity(
    val boatRampsCount: Int,
    val onshoreFishingSpotsCount: Int
)
