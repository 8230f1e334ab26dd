/*
 * Wraps a bait string in an inline value class; fromString is the only public way to build one.
 */
package eu.eldenia.features.contests.data.api

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Bait private constructor(val value: String) {

    companion object {
        fun fromString(value: String): Bait = Bait(value)
    }
}
