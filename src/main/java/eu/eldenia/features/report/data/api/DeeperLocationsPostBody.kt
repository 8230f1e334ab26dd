/*
 * Wraps a list of device location entries as a single serializable request body.
 */
package eu.eldenia.features.report.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeeperLocationsPostBody(
    val deeperLocations: List<DeeperLocationPostBodyItem>
)
