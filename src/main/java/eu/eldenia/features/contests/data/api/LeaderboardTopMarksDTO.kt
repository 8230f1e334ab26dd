/*
 * Pairs the list of leaderboard entries, which cannot be null, with an update time that can.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LeaderboardTopMarksDTO(
    val updateTime: String?,
    val marks: List<LeaderboardEntryDTO>,
)
