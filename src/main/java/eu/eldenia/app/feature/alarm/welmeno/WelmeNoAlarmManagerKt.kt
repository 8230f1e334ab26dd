/*
 * Binds each alarm kind to its raw sound resource. The manager passes these to the player when the
 * matching event occurs.
 */
package eu.eldenia.app.feature.alarm.welmeno

import eu.eldenia.app.feature.alarm.AlarmParams
import eu.eldenia.fishdeeper.R

internal val AlarmConnected = AlarmParams(R.raw.device_connected)
internal val AlarmMissionComplete = AlarmParams(R.raw.mission_complete)
internal val AlarmEmergency = AlarmParams(R.raw.safety_feature)
internal val AlarmHopperOpened = AlarmParams(R.raw.open_hopper)
