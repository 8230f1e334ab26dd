/*
 * Wraps a Long contest id as an inline, serializable value class, with a factory and two preset
 * ids.
 */
package eu.eldenia.features.contests.data.api

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ContestId(
    val value: Long,
) {
    companion object {
        val one: ContestId = create(1L)

        val two: ContestId = create(2L)

        fun create(value: Long): ContestId = ContestId(value)
    }
}
