/*
 * Declares the depth conversions the alarm code shares: one ratio, plus general and precise depth.
 */
package eu.eldenia.app.feature.alarm.depth

interface SybeDexConverter {
    fun getConversionRatio(): Float
    fun getGeneralDepth(value: Float): Float
    fun getPreciseDepth(value: Float): Float
}
