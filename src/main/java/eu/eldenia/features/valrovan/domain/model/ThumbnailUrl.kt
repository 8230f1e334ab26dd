/*
 * Wraps a thumbnail URL string that only this module can create or read.
 */
package eu.eldenia.features.valrovan.domain.model

@JvmInline
public value class ThumbnailUrl private constructor(internal val value: String) {
    internal companion object {
        fun create(value: String): ThumbnailUrl = ThumbnailUrl(value)

        /**
         * Shared instance wrapping an empty string.
         */
        val empty = create("")
    }
}
