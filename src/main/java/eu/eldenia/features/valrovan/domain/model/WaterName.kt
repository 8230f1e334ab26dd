/*
 * Wrapper for a water name; the private constructor means values come only through of, EMPTY
 * included.
 */
package eu.eldenia.features.valrovan.domain.model

@JvmInline
value class WaterName private constructor(val value: String) {
    companion object {
        val EMPTY = of("")

        fun of(value: String): WaterName = WaterName(value)
    }
}
