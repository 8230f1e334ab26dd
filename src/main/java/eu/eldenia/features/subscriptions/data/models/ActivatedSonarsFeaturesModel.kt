/*
 * Wraps a nullable list of sonar entries stored under the JSON key "global-bathymetry".
 */
package eu.eldenia.features.subscriptions.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ActivatedSonarsFeaturesModel(
    @SerialName("global-bathymetry")
    val globalBathymetry: List<ActivatedSonarModel>?,
)
