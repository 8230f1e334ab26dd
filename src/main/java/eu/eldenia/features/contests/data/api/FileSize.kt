/*
 * Wraps a Long file size that serializes as the bare number, and the private constructor leaves of
 * as the only way in.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class FileSize private constructor(
    private val value: Long,
) {
    companion object {
        fun of(value: Long): FileSize = FileSize(value)
    }
}
