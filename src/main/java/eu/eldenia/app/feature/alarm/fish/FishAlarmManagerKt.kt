/*
 * Sound parameters that FishAlarmManagerImpl passes to the player for each fish alarm.
 */
package eu.eldenia.app.feature.alarm.fish

import eu.eldenia.app.feature.alarm.AlarmParams
import eu.eldenia.fishdeeper.R

internal val AlarmParams: AlarmParams = AlarmParams(R.raw.fish_alarm)
