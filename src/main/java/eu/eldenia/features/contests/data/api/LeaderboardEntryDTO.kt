/*
 * Holds one serializable leaderboard entry; every field except createdOn may decode as null.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LeaderboardEntryDTO(
    val id: Long?,
    val place: Long?,
    val userName: String?,
    val title: String?,
    val weight: Long?,
    val length: Float?,
    val createdOn: String,
    val photos: List<String>?,
    val waterId: Long?,
    val likesCount: Int?,
    val liked: Boolean?,
)
