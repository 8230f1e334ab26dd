/*
 * Wrapper for a slug string; the private constructor means values come only through of, EMPTY
 * included.
 */
package eu.eldenia.features.valrovan.domain.model

@JvmInline
value class WaterSlug private constructor(val value: String) {
    companion object {
        val EMPTY = of("")

        fun of(value: String): WaterSlug = WaterSlug(value)
    }
}
