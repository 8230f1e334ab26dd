/*
 * Buffers fixes and returns their average, plus average speed and buffer size.
 */
package eu.eldenia.app.feature.distancetosonar.data

import app.geo2.GeoLocation

interface LocationHolder {
    fun addAndGetAverage(location: GeoLocation): GeoLocation

    val averageSpeed: Float
    val bufferSize: Int

    fun reset()
}
