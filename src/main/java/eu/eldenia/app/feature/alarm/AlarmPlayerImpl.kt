/*
 * Plays alarm sounds by resolving a raw resource id to a URI and then to a Ringtone, which is
 * cached per id in ringtonesMap. stop only reaches ringtones that an earlier play call has cached;
 * for any other id it does nothing.
 */
package eu.eldenia.app.feature.alarm

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import kotlinx.coroutines.delay
import app.location2.ResourceProvider

class AlarmPlayerImpl(
    private val context: Context,
    private val resourceProvider: ResourceProvider
) : AlarmPlayer {
    private val ringtonesMap = mutableMapOf<Int, Ringtone?>()

    private fun getAlarm(params: AlarmParams): Ringtone? {
        val resource = resourceProvider.getResourceUri(params.alarmId)
        return RingtoneManager.getRingtone(context, resource)
    }

    override suspend fun play(params: AlarmParams) {
        // The looked-up ringtone is cached per alarm id, even when it could not be resolved
        val alarm = ringtonesMap.getOrPut(params.alarmId) { getAlarm(params) }

        if (alarm == null) return

        // Each round starts the ringtone and then waits, so play returns only after repeatTimes ×
        // delayInMillis; a zero or negative repeatTimes plays nothing.
        for (i in 0 until params.repeatTimes) {
            alarm.play()

            delay(params.delayInMillis)
        }
    }

    override fun stop(params: AlarmParams) {
        val alarm = ringtonesMap[params.alarmId]

        alarm?.stop()
    }
}
