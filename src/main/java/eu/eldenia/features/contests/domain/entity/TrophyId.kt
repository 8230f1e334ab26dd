/*
 * Wraps a trophy id as an inline serializable Long. NONE uses Long.MIN_VALUE to mark the absence
 * of a trophy.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TrophyId(val value: Long) {

    companion object {
        val NONE = of(Long.MIN_VALUE)

        fun of(value: Long) = TrophyId(value)
    }
}
