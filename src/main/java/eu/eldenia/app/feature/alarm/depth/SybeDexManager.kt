package eu.eldenia.app.feature.alarm.depth

import concurrency.WorkScope
import flow.DataFlow

/**
 * Holds the current depth alarm state and a flow, and supports snoozing.
 */
interface SybeDexManager {
    val flow: DataFlow

    val state: SybeDexState
    fun initWithScope(scope: WorkScope)
    fun snooze()
}
