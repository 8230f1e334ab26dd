package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only serialNumber and sonarName are required; missing counts decode as 0 and a missing claimed
 * as empty.
 */
@Serializable
@Keep
data class ActivatedSonarModel(
    @SerialName("serialNumber")
    val serialNumber: String,
    @SerialName("sonarName")
    val name: String,
    @SerialName("users")
    val numberOfActivators: Int = 0,
    @SerialName("availableMonthsToClaim")
    val monthsToClaim: Int = 0,
    // the appropriate name suggests it will be date but its not
    @SerialName("claimed")
    val dateClaimedString: String = "",
)
