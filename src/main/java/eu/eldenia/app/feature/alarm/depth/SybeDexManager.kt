/*
 * Declares a component that publishes alarm state as a StateFlow, is started with a coroutine
 * scope and can snooze.
 */
package eu.eldenia.app.feature.alarm.depth

import kotlinx.coroutines.CoroutineScope as WorkScope
import kotlinx.coroutines.flow.StateFlow

interface SybeDexManager {
    val flow: StateFlow<SybeDexState>

    val state: SybeDexState
    fun initWithScope(scope: WorkScope)
    fun snooze()
}
