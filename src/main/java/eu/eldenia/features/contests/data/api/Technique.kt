/*
 * Inline serializable wrapper for a technique string; from wraps any value unchanged, with no
 * checks.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Technique(val value: String) {
    companion object {
        fun from(value: String): Technique = Technique(value)
    }
}
