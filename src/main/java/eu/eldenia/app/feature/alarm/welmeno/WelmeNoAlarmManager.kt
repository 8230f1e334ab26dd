/*
 * Contract for switching the mission-complete and return-home alarms on or off, with a coroutine
 * scope supplied through initWithScope.
 */
package eu.eldenia.app.feature.alarm.welmeno

import kotlinx.coroutines.CoroutineScope

interface WelmeNoAlarmManager {
    fun initWithScope(scope: CoroutineScope)

    fun setMissionCompleteAlarm(value: Boolean)

    fun setReturnHomeAlarm(value: Boolean)
}
