/*
 * Describes one sonar entry from JSON, mapping the JSON keys to clearer property names through
 * SerialName.
 */
package eu.eldenia.features.subscriptions.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only serialNumber and name must be present; missing counts decode as 0, and a missing claimed
 * date decodes as an empty string.
 */
@Serializable
internal data class ActivatedSonarModel(
    val serialNumber: String,
    @SerialName("sonarName")
    val name: String,
    @SerialName("users")
    val numberOfActivators: Int = 0,
    @SerialName("availableMonthsToClaim")
    val monthsToClaim: Int = 0,
    @SerialName("claimed")
    val dateClaimedString: String = ""
)
