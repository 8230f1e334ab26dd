/*
 * The alarm is either inactive or active, where active carries a depth and the settings in force.
 */
package eu.eldenia.app.feature.alarm.depth

sealed interface SybeDexState {
    object Inactive : SybeDexState
    data class Active(
        val depth: Float,
        val sybeDex: SybeDexSettings,
    ) : SybeDexState
}
