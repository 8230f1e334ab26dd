/*
 * Serializable record holding a single SSID string.
 */
package eu.eldenia.features.connection.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BlockedDeeperModel(
    val ssid: String
)
