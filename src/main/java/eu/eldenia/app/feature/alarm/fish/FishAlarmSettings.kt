/*
 * Holds the fish alarm switches and the minimum fish size that should trigger the alarm.
 */
package eu.eldenia.app.feature.alarm.fish

import app.display2.FishSize

data class FishAlarmSettings(
    val isOn: Boolean,
    val isFishIconsOn: Boolean,
    val fishSize: FishSize,
)
