/*
 * Wraps a photo URL string as an inline serializable value; create does no validation.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PhotoUrl(val value: String) {
    companion object {
        fun create(value: String): PhotoUrl = PhotoUrl(value)
    }
}
