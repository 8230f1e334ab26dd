/*
 * Holds the sonar entries read from the JSON key global-bathymetry; the list itself may be null.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ActivatedSonarsFeaturesModel(
    @SerialName("global-bathymetry")
    val globalBathymetry: List<ActivatedSonarModel>?,
)
