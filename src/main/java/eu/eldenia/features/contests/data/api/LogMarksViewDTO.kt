/*
 * Serializable payload pairing a contest id with a country code string; @Keep keeps the class
 * through code shrinking.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import eu.eldenia.features.contests.domain.entity.ContestId
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LogMarksViewDTO(
    val contestId: ContestId,
    val countryCode: String,
)
