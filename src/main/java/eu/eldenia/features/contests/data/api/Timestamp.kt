/*
 * Wraps a Long in an inline value class that serializes as the bare number.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Timestamp(val value: Long) {
    companion object {
        fun create(value: Long): Timestamp {
            return Timestamp(value)
        }
    }
}
