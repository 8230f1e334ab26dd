/*
 * Decides whether a depth counts as safe under given alarm settings; it can be written as a
 * lambda.
 */
package eu.eldenia.app.feature.alarm.depth

fun interface SybeDexPredicate {
    fun isInSafeZone(depth: Float, sybeDex: SybeDexSettings): Boolean
}
