/*
 * Wraps a String in a serializable inline value class; create simply calls the constructor.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Title(val value: String) {
    companion object {
        fun create(value: String): Title {
            return Title(value)
        }
    }
}
