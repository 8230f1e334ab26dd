/*
 * Wraps a leaderboard place as an inline serializable Long. unset() marks the absence of a place
 * with Long.MIN_VALUE.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class LeaderboardPlace(val value: Long) {

    companion object {
        fun of(value: Long) = LeaderboardPlace(value)
        fun unset() = of(Long.MIN_VALUE)
    }
}
