/*
 * Inline serializable wrapper for a mark type string whose from factory rejects every value but
 * one literal.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MarkType(val value: String) {
    companion object {
        // Only the catch log mark type is supported
        fun from(value: String): MarkType {
            // The match is exact and case-sensitive, so other casing or surrounding spaces throw;
            // the plain constructor and deserialization skip this check.
            if (value != "catch_log") {
                throw IllegalArgumentException("'$value' is not accepted as Contest mark type")
            }
            return MarkType(value)
        }
    }
}
