/*
 * Receives one polygon vertex per call from native code, and its type marks the start of a polygon
 * or hole, or a continuation.
 */
package eu.eldenia.features.bathymetry

import androidx.annotation.Keep

@Keep
fun interface OnGotPolygonDataCallback {
    fun invoke(
        id: Long,
        latitude: Double,
        longitude: Double,
        type: Int,
        depth: Double,
        orderIndex: Int
    )
}
