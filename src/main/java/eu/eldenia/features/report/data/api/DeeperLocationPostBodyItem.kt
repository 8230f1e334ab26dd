/*
 * Describes one serializable device location entry with three string identifiers; longitude,
 * latitude and user id may be null, while the timestamp is always required.
 */
package eu.eldenia.features.report.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
data class DeeperLocationPostBodyItem(
    @Keep
    val mac: String,
    @Keep
    val mcu: String,
    @Keep
    val model: String,
    @Keep
    val longitude: Double?,
    @Keep
    val latitude: Double?,
    @Keep
    val userId: Long?,
    @Keep
    val timestamp: Long
)
