/*
 * Inline serializable wrapper for a description string; from wraps any value unchanged, empty text
 * included, with no checks.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MarkDescription(val value: String) {
    companion object {
        fun from(value: String): MarkDescription = MarkDescription(value)
    }
}
