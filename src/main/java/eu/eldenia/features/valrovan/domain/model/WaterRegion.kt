/*
 * Wrapper for a region name; the private constructor means values come only through of, EMPTY
 * included.
 */
package eu.eldenia.features.valrovan.domain.model

@JvmInline
value class WaterRegion private constructor(val value: String) {
    companion object {
        val EMPTY = of("")

        fun of(value: String): WaterRegion = WaterRegion(value)
    }
}
