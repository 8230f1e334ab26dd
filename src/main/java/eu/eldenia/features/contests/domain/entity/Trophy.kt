package eu.eldenia.features.contests.domain.entity

import app.serialization.OffsetDateTimeSerializer
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * A catch on a contest's trophy board: who caught what, where and when, its weight and length
 * (each may be unset), its photos and its thumbs-up.
 */
@Serializable
data class Trophy(
    val id: TrophyId,
    val place: LeaderboardPlace,
    val userName: String,
    val title: String,
    val weight: Weight,
    val length: Length,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val date: OffsetDateTime,
    val photos: List<PhotoUrl>,
    val source: Source,
    val waterId: WaterId,
    val thumbUp: ThumbUp,
) {
    /** A measure that may be missing (Weight, Length). */
    interface Unsettable {
        fun isUnset(): Boolean
    }

    /** The board a trophy was read from. */
    enum class Source {
        Feed
    }
}
