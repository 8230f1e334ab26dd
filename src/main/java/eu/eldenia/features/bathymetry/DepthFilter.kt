/*
 * Defines a filter that takes timestamped sonar depth samples and GPS fixes.
 */
package eu.eldenia.features.bathymetry

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import sonar.depth.DepthInfo

@Keep
interface DepthFilter {
    fun addDepth(
        timestamp: Long,
        depth: Float,
        frequency: Int,
        weedHeight: Float,
        fish: Boolean
    )

    fun addGpsData(
        timestamp: Long,
        latitude: Double,
        longitude: Double,
        accuracy: Float
    )

    /**
     * Publishes the combined depth and position records that the filter produces from those
     * inputs.
     */
    val flow: Flow<DepthInfo>

    fun reset()

    fun setBoatDistanceThreshold(threshold: Float)

    fun setBoatTimeIntervalThreshold(threshold: Float)

    fun setDepthThreshold(threshold: Float)
}
