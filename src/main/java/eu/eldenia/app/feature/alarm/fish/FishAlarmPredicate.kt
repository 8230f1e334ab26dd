/*
 * Decides from a fish list and the alarm settings whether the alarm should sound.
 */
package eu.eldenia.app.feature.alarm.fish

import app.device5.Fish2

interface FishAlarmPredicate {
    fun isValid(fishList: List<Fish2>, fishAlarmSettings: FishAlarmSettings): Boolean
}
