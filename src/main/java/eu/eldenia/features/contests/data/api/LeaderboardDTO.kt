/*
 * Holds a serialized leaderboard: top marks plus top-candidate, non-top-catch and reject lists,
 * all of one entry type.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LeaderboardDTO(
    val topMarks: LeaderboardTopMarksDTO,
    val topCandidates: List<LeaderboardEntryDTO>,
    val nonTopCatches: List<LeaderboardEntryDTO>,
    val rejects: List<LeaderboardEntryDTO>
)
