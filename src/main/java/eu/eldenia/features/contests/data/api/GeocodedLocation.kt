/*
 * Wraps a location String in a value class serialized as the bare string; from() adds no checks.
 */
package eu.eldenia.features.contests.data.api

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class GeocodedLocation(val value: String) {
    companion object {
        fun from(value: String): GeocodedLocation = GeocodedLocation(value)
    }
}
