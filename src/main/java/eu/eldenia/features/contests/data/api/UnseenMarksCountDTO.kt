/*
 * Decodes the JSON keys latestViewedAt and unseenMarksCount into nullable fields that stay null
 * when a key is absent.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UnseenMarksCountDTO(
    @SerialName("latestViewedAt")
    val viewedAt: String? = null,
    @SerialName("unseenMarksCount")
    val value: Int? = null,
)
