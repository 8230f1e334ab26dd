/*
 * Wraps a Long id in a value class serialized as the bare number.
 */
package eu.eldenia.features.contests.data.api

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class FishId(val value: Long) {
    companion object {
        fun from(value: Long): FishId = FishId(value)
    }
}
