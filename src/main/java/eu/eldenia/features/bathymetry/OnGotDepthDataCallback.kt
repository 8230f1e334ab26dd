/*
 * Receives from native filter code one combined record of depth, position, sonar details and GPS
 * accuracy.
 */
package eu.eldenia.features.bathymetry

import androidx.annotation.Keep

@Keep
interface OnGotDepthDataCallback {
    fun invoke(
        timestamp: Long,
        latitude: Double,
        longitude: Double,
        depth: Float,
        frequency: Int,
        weedHeight: Float,
        fish: Boolean,
        accuracy: Float
    )
}
