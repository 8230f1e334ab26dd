/*
 * Wraps a file status string that serializes as the bare string and is created only through of,
 * unchecked.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class FileStatus private constructor(
    private val value: String,
) {
    companion object {
        fun of(value: String): FileStatus = FileStatus(value)
    }
}
