/*
 * Contract for starting fish alarm monitoring within a caller-supplied coroutine scope.
 */
package eu.eldenia.app.feature.alarm.fish

import kotlinx.coroutines.CoroutineScope

interface FishAlarmManager {
    fun initWithScope(scope: CoroutineScope)
}
