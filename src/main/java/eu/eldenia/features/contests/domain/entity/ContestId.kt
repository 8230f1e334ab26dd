/*
 * Wraps a contest's Long id as an inline serializable value. toString gives the bare number, so
 * interpolation prints just the id.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ContestId(val value: Long) {

    override fun toString(): String = value.toString()

    companion object {
        fun of(value: Long) = ContestId(value)

        /** No particular contest. */
        fun empty() = ContestId(0L)

        val ONE = of(1L)
        val TWO = of(2L)
    }
}
